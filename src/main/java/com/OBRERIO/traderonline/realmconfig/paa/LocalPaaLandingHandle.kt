/*
 * Uses the behaviour of ImplPaaLandingHandle as it is and adds nothing.
 */
package com.OBRERIO.traderonline.realmconfig.paa

import com.OBRERIO.traderonline.realmconfig.paa.handle.ImplPaaLandingHandle

class LocalPaaLandingHandle : ImplPaaLandingHandle()
