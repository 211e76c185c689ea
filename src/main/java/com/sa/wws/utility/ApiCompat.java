package com.sa.wws.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Locale;

/**
 * Utilities dealing with various API's and how to achieve various tasks using
 * all API's
 */
public class ApiCompat {


    /**
     * Loads a drawable. Only the branch that passes context.getTheme() lets theme attribute
     * references inside the drawable resolve against the caller's theme.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable  getDrawable(@NonNull Context context , @DrawableRes int res){
        return VersionUtils.hasLollipop() ? context.getResources().getDrawable(res, context.getTheme()) : context.getResources().getDrawable(res);
    }




    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String  getFormattedNumber(@NonNull String number){
        // On the locale branch, the default locale's country code is upper-cased before use, e.g.
        // "us" becomes "US". That overload can return null when the number cannot be formatted for
        // that country.
        return VersionUtils.hasLollipop() ? PhoneNumberUtils.formatNumber(number, Locale
                        .getDefault().getCountry().toUpperCase())
                :  PhoneNumberUtils.formatNumber(number);
    }

    /**
     * {@link ViewTreeObserver#removeOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener)}
     * was added in API 16. The old method {@link ViewTreeObserver#removeGlobalOnLayoutListener(ViewTreeObserver.OnGlobalLayoutListener)}
     * was deprecated.
     *
     * @param victim the view to remove the listener from
     * @param ghost  the listener to remove
     */
    @TargetApi(16)
    public static void removeOnGlobalLayoutListener(@NonNull View victim,
            @NonNull ViewTreeObserver.OnGlobalLayoutListener ghost) {
        if (VersionUtils.isJellyBean()) {
            victim.getViewTreeObserver().removeOnGlobalLayoutListener(ghost);
        } else {
            victim.getViewTreeObserver().removeGlobalOnLayoutListener(ghost);
        }
    }

    /**
     * {@link PowerManager#isInteractive()} was added in API 20.
     * {@link PowerManager#isScreenOn()} was deprecated in API 20.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isScreenOn(@NonNull Context context) {
        // Assumes the power service exists; a null here would throw on the next line.
        final PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        return VersionUtils.hasLollipop()? pm.isInteractive() : pm.isScreenOn();
    }

    /**
     * {@link Resources#getColor(int, Resources.Theme)} was added in API 23.
     * {@link Resources#getColor(int)} was deprecated.
     */
    public static int getColor(@NonNull Context context, @ColorRes int res) {
        // Passing the theme lets colors that reference theme attributes resolve. The older call
        // resolves them without any theme.
        return VersionUtils.hasMarshmallow()?
                context.getResources().getColor(res, context.getTheme()) :
                context.getResources().getColor(res);
    }

    /**
     * {@link Resources#getColorStateList(int, Resources.Theme)} was added in API 23.
     * {@link Resources#getColorStateList(int)} was deprecated.
     */
    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int res) {
        return VersionUtils.hasMarshmallow()?
                context.getResources().getColorStateList(res, context.getTheme()) :
                context.getResources().getColorStateList(res);
    }
}
