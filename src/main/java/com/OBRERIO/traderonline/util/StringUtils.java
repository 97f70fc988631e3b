package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers shared by the screens: capitalising, underlining, e-mail checks, the HTML of
 * listing descriptions, and the video ids in YouTube and Vimeo links.
 */
public final class StringUtils {

    /** watch?v=ID, youtu.be/ID, embed/ID, shorts/ID and v/ID; an id is 11 characters. */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    /** vimeo.com/ID, vimeo.com/channels/x/ID, vimeo.com/video/ID and player.vimeo.com/video/ID. */
    private static final Pattern VIMEO_ID = Pattern.compile(
            "vimeo\\.com/(?:.*/)?(?:video/)?([0-9]+)");

    private StringUtils() {
    }

    /** Each word starts upper case and goes on lower case: "big RED boat" gives "Big Red Boat". */
    public static String capitalizeString(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (char c : text.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                result.append(c);
            } else if (startOfWord) {
                result.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }

    public static String removeSpaces(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "");
    }

    public static String replaceSpacesWithUnderscores(String text) {
        return text == null ? "" : text.trim().replaceAll("\\s+", "_");
    }

    public static boolean isEmailValid(String email) {
        return email != null && !email.trim().isEmpty()
                && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** The whole text underlined. */
    public static SpannableString underLineString(String text) {
        SpannableString underlined = new SpannableString(text == null ? "" : text);
        underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return underlined;
    }

    /**
     * Sets the icon text view's style for a Font Awesome weight: "solid" draws bold, "regular"
     * and anything else plain.
     */
    public static void setFontAwesome(Context context, TextView view, String style) {
        boolean solid = "solid".equals(style == null ? null : style.toLowerCase(Locale.US));
        view.setTypeface(solid ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** Description HTML as styled text for an editor. */
    public static Spanned convertHtmlToRichText(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Shrinks the HTML that Html.toHtml writes to what is stored for a listing: no line breaks
     * or runs of spaces between tags, no empty paragraphs, and "&lt;br&gt;" for each line break.
     */
    public static String consolidateHtml(String html) {
        if (html == null) {
            return "";
        }
        return html
                .replaceAll("\\r?\\n", "")
                .replaceAll(">\\s+<", "><")
                .replaceAll("<p[^>]*>\\s*</p>", "")
                .replaceAll("<br\\s*/?>", "<br>")
                .replaceAll(" {2,}", " ")
                .trim();
    }

    /** The video id of a YouTube link, or null when the text is not one. */
    public static String extractYoutubeVideoId(String url) {
        return firstGroup(YOUTUBE_ID, url);
    }

    /** The numeric video id of a Vimeo link, or null when the text is not one. */
    public static String extractVimeoVideoId(String url) {
        return firstGroup(VIMEO_ID, url);
    }

    private static String firstGroup(Pattern pattern, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Matcher matcher = pattern.matcher(text.trim());
        return matcher.find() ? matcher.group(1) : null;
    }
}
