package com.OBRERIO.traderonline.realmconfig.findyourvehicle.handle

/**
 * The realm's "find your vehicle" configuration (no realm-specific member is used yet).
 */
interface IFindYourVehicleHandle
