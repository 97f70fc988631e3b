package com.OBRERIO.traderonline.realmconfig.findyourvehicle

import com.OBRERIO.traderonline.realmconfig.findyourvehicle.handle.IFindYourVehicleHandle
import javax.inject.Inject

/**
 * The "find your vehicle" configuration shared by every realm.
 */
class GlobalFindYourVehicle @Inject constructor() : IFindYourVehicleHandle
