package com.OBRERIO.traderonline.realmconfig.paa.handle

/**
 * The realm's place-an-ad configuration (no realm-specific member is used yet).
 */
interface IPAAHandle
