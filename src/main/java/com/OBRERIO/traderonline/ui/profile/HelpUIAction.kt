/*
 * Defines the help screen's actions as singletons of a sealed type, so a when expression over them
 * can be exhaustive.
 */
package com.OBRERIO.traderonline.ui.profile

sealed class HelpUIAction {
    object OnRetryClick : HelpUIAction()
    object LoadCustomerServiceInfo : HelpUIAction()
    object DismissError : HelpUIAction()
    object OnBackArrowClick : HelpUIAction()
    object OnFaqClick : HelpUIAction()
    object OnEmailClick : HelpUIAction()
    object OnCallClick : HelpUIAction()
    object OnTextClick : HelpUIAction()
}
