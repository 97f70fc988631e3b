package com.OBRERIO.traderonline.ui.components;

/** The keyboard of an {@link EditTextBackEvent} was closed with the back key. */
public interface EditTextImeBackListener {
    void onImeBack(EditTextBackEvent editText, String text);
}
