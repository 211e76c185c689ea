/*
 * Checks the store tab of the games list against the app's server, plus the store reply parsers.
 * openStore logs in nothing itself, so tests log in a new user first, which starts with 100 coins.
 * In-app billing refuses each purchase as user-cancelled unless a test sets
 * BillingService.testPaid, which billingUnpaid clears after every test. Coin feature unlocks,
 * tile-set buys and background buys go through dialog fragments tagged fragment_edit_name, and
 * results appear in message dialogs that message reads. The static helpers are also used by
 * SettingsTest.
 */
package com.sa.wws;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.BillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sa.wws.fragment.myapplication.MainActivity;
import com.sa.wws.fragment.myapplication.StoreFragment;
import com.sa.wws.helper.WebServiceConstants;
import com.sa.wws.inappbilling.WWSNavigator;
import com.sa.wws.model.GetSlanTileBackModel;
import com.sa.wws.model.PurchaseItemModel;
import com.sa.wws.model.StoreCoinModel;
import com.sa.wws.model.UserModel;
import com.sa.wws.parsers.CoinsParse;
import com.sa.wws.parsers.InAppPurchaseItemParser;
import com.sa.wws.parsers.SetBackGroundTileParser;
import com.sa.wws.parsers.SlangCoinParser;
import com.sa.wws.setting.ApplicationSharedPreference;
import com.sa.wws.ui.StoreAlertDialog;
import com.sa.wws.webservices.WSNameValueListGenerator;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Installs the Play services shadow for every test in this class, so the store code's services
 * check passes.
 */
@Config(shadows = StoreTest.PlayServicesPresent.class)
public class StoreTest extends AppTest {

    /** Robolectric's device has no Google Play services, which a phone with the Play Store has. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        /**
         * Reports Play services as available whatever the context.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * testPaid is static and outlives a test, so a paid test would otherwise let the purchases in
     * later tests succeed.
     */
    @After
    public void billingUnpaid() {
        BillingService.testPaid = false;
    }

    @Test
    public void storeShowsCoinsFeaturesAndCatalogue() throws Exception {
        logIn(newUser("Ann", "Lee"));
        StoreFragment store = openStore();
        // A new user shows 100 coins. The two in-app amounts, the three backgrounds and the second
        // tile set's price of 50 come from the server catalogue.
        assertEquals("100", text(store, R.id.txt_slangcount));
        assertEquals("1000", text(store, R.id.textvwinappamountone));
        assertEquals("500", text(store, R.id.textvwinappamountone2));
        assertEquals(3, list(store, R.id.rc_ingambackground).getChildCount());
        assertEquals("50", ((TextView) list(store, R.id.rc_tileset).getChildAt(1).findViewById(R.id.txtvwprice)).getText().toString());
    }

    @Test
    public void coinsArriveOnlyForAPaidPurchase() throws Exception {
        UserModel ann = logIn(newUser("Ann", "Lee"));
        StoreFragment store = openStore();
        // testPaid is false, so billing's buy answers user-cancelled and the store shows an error
        // dialog. Coins stay at 100 both on screen and on the server.
        store.getView().findViewById(R.id.ll_coinOnThousand).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("Error purchasing: "));
        assertEquals("100", text(store, R.id.txt_slangcount));
        assertEquals("100", serverCoins(ann));
        BillingService.testPaid = true;
        store.getView().findViewById(R.id.ll_coinOnTwoThousand).performClick();
        // With purchases paid, the coins go from 100 to 4900 on screen, on the server and in the
        // coin preference.
        waitFor(() -> text(store, R.id.txt_slangcount).equals("4900"));
        assertEquals("4900", serverCoins(ann));
        assertEquals("4900", ApplicationSharedPreference.getInstance(store.getActivity()).getStringValue("global_slan_coin_amount"));
    }

    @Test
    public void proPurchaseIsRefusedAndTheScreenFinishesCancelled() throws Exception {
        Activity startUp = launch();
        // Opens the pro purchase screen for a result. Billing refuses the buy, so the screen
        // finishes cancelled with a toast, and the pro flag stays false.
        new WWSNavigator(startUp).toPurchaseProductActivityForResult();
        Activity purchase = follow(startUp);
        waitFor(purchase::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(purchase).getResultCode());
        assertEquals("Purchase Failed.", ShadowToast.getTextOfLatestToast());
        assertFalse(ApplicationSharedPreference.getInstance(purchase).getIsAppPro("pref_is_app_pro"));
    }

    @Test
    public void unlockingAFeatureSpendsCoinsOnce() throws Exception {
        UserModel ann = logIn(newUser("Ann", "Lee"));
        StoreFragment store = openStore();
        store.getView().findViewById(R.id.rlUnplayedInApp).performClick();
        // With only 100 coins the first unlock attempt is refused with Not enough coins.
        click(dialog(store, "fragment_edit_name"), R.id.btnOk);
        waitFor(() -> "Not enough coins".equals(message(store, "fragment_purchase")));
        // Credits coins on the server directly, so the second attempt can pay. Coins then settle
        // at 1200, the checkmark shows, and the unlocked flag is stored.
        post("purchase_coins.php", WSNameValueListGenerator.getCoinPurchased("" + ann.getId(), "1", 1600));
        store.getView().findViewById(R.id.rlUnplayedInApp).performClick();
        click(dialog(store, "fragment_edit_name"), R.id.btnOk);
        waitFor(() -> store.getView().findViewById(R.id.ivCheckMarkRemaining).getVisibility() == View.VISIBLE);
        assertEquals("1200", text(store, R.id.txt_slangcount));
        assertTrue(ApplicationSharedPreference.getInstance(store.getActivity()).getBooleanValue("remaining_tiles"));
        // A third click opens no buy dialog. The message dialog's tag is the message text itself.
        store.getView().findViewById(R.id.rlUnplayedInApp).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have already unlocked this item.", message(store, "You have already unlocked this item."));
    }

    @Test
    public void buyingATileSetAndABackgroundAppliesThem() throws Exception {
        logIn(newUser("Ann", "Lee"));
        StoreFragment store = openStore();
        ApplicationSharedPreference preferences = ApplicationSharedPreference.getInstance(store.getActivity());
        // Tile set 1 costs 50, so buying it leaves 50 coins and applies pair id 2.
        list(store, R.id.rc_tileset).getChildAt(1).findViewById(R.id.rel_sub_main).performClick();
        click(dialog(store, "fragment_edit_name"), R.id.dialog_buy_btn);
        waitFor(() -> text(store, R.id.txt_slangcount).equals("50"));
        assertEquals("2", preferences.getStringValue("tile_pair_id"));
        // Background 0 then takes the remaining 50 and is applied as id 1.
        list(store, R.id.rc_ingambackground).getChildAt(0).findViewById(R.id.rl_store_item).performClick();
        click(dialog(store, "fragment_edit_name"), R.id.dialog_buy_btn);
        waitFor(() -> text(store, R.id.txt_slangcount).equals("0"));
        assertEquals("1", preferences.getStringValue("global_background_id"));
        // The bought tile set gains a checkmark, and clicking it again only says it is already
        // unlocked.
        waitFor(() -> list(store, R.id.rc_tileset).getChildAt(1).findViewById(R.id.imgvwcheckmark).getVisibility() == View.VISIBLE);
        list(store, R.id.rc_tileset).getChildAt(1).findViewById(R.id.rel_sub_main).performClick();
        assertEquals("You have already unlocked this item.", message(store, "You have already unlocked this item."));
    }

    @Test
    public void anItemTheUserCannotPayIsNotApplied() throws Exception {
        logIn(newUser("Ann", "Lee"));
        StoreFragment store = openStore();
        // The refusal is a dialog tagged Dialog. No tile pair id gets stored, so the fallback ""
        // comes back, and coins stay 100.
        list(store, R.id.rc_tileset).getChildAt(2).findViewById(R.id.rel_sub_main).performClick();
        click(dialog(store, "fragment_edit_name"), R.id.dialog_buy_btn);
        waitFor(() -> store.getFragmentManager().findFragmentByTag("Dialog") != null);
        assertEquals("", ApplicationSharedPreference.getInstance(store.getActivity()).getStringValue("tile_pair_id", ""));
        assertEquals("100", text(store, R.id.txt_slangcount));
    }

    @Test
    public void infoButtonsExplainTheCatalogue() throws Exception {
        logIn(newUser("Ann", "Lee"));
        StoreFragment store = openStore();
        // imgvwinftileset shows the background-change text and iv_tilesetinfo the tile-set text;
        // the Message dialog is dismissed between the two clicks.
        store.getView().findViewById(R.id.imgvwinftileset).performClick();
        assertEquals(store.getString(R.string.alert_store_info_background_change), message(store, "Message"));
        ((DialogFragment) store.getFragmentManager().findFragmentByTag("Message")).dismissAllowingStateLoss();
        store.getView().findViewById(R.id.iv_tilesetinfo).performClick();
        assertEquals(store.getString(R.string.alert_store_info_tileset_change), message(store, "Message"));
    }

    @Test
    public void storeParsersReadSuccessAndErrorReplies() {
        // Flags and amounts come from store_details. A reply with success 0 gives an unsuccessful
        // model.
        StoreCoinModel coins = new CoinsParse().getParsedEntity("{\"success\":1,\"slang_coins\":\"120\",\"store_details\":{"
                + "\"remaining_tiles\":{\"is_purchase\":true,\"coin_amount\":500},\"remove_ads\":{\"is_purchase\":false,\"coin_amount\":1000},"
                + "\"deep_stats\":{\"is_purchase\":false,\"coin_amount\":400}}}");
        assertTrue(coins.isRemainingTilesPurchase() && !coins.isRemoveAdsPurches() && coins.getDeepStatsAmout() == 400);
        assertFalse(new CoinsParse().getParsedEntity("{\"success\":0,\"message\":\"Unknown player\"}").isSuccess());
        PurchaseItemModel bought = new InAppPurchaseItemParser().getParsedEntity("{\"success\":1,\"slang_coins\":\"80\",\"message\":\"Purchased\"}");
        assertTrue(bought.isSuccess() && bought.getSlangCoins().equals("80") && bought.getMessage().equals("Purchased"));
        PurchaseItemModel refused = new InAppPurchaseItemParser().getParsedEntity("{\"success\":0,\"message\":\"Not enough coins\"}");
        assertTrue(!refused.isSuccess() && refused.getErrorMessage().equals("Not enough coins"));
        // On failure the slang coin parser returns null and writes err into the static
        // WS_SUCCESS_FALSE. The old value is put back so later tests see it unchanged.
        String before = WebServiceConstants.WS_SUCCESS_FALSE;
        assertNull(new SlangCoinParser().getParsedEntity("{\"success\":0,\"err\":\"Purchase not recognised\"}"));
        assertEquals("Purchase not recognised", WebServiceConstants.WS_SUCCESS_FALSE);
        WebServiceConstants.WS_SUCCESS_FALSE = before;
    }

    @Test
    public void setItemParserTellsTileSetsFromBackgrounds() {
        // content_type picks which list gets the item: slang_tile fills the tile images and
        // default_bg the backgrounds, leaving the other empty. The numeric slang_coins reads back
        // as the string 50. The cast on null selects the parser's overload.
        GetSlanTileBackModel tile = new SetBackGroundTileParser().getParsedEntity("{\"success\":1,\"slang_coins\":50,\"img_details\":{"
                + "\"pair_id\":\"2\",\"pair_name\":\"Neon\",\"normal_tile_img\":\"n\",\"slang_tile_img\":\"s\",\"normal_tile_font_color\":\"#FFFFFF\","
                + "\"normal_tile_score_color\":\"#00FFFF\",\"slang_tile_font_color\":\"#000000\",\"slang_tile_score_color\":\"#FF00FF\","
                + "\"content_type\":\"slang_tile\",\"is_purchase\":\"1\",\"coins_amount\":\"50\"}}", (GetSlanTileBackModel) null);
        assertTrue(tile.getSuccess() && tile.getSlangTilesImages().get(0).getPairId().equals("2") && tile.getDefaultBgImages().isEmpty());
        assertEquals("50", tile.getTotalSlangCoins());
        GetSlanTileBackModel background = new SetBackGroundTileParser().getParsedEntity("{\"success\":1,\"slang_coins\":0,\"img_details\":{"
                + "\"default_bg_id\":\"1\",\"background_name\":\"Night\",\"background_image\":\"b\",\"content_type\":\"default_bg\","
                + "\"is_purchase\":\"1\",\"coins_amount\":\"50\"}}", (GetSlanTileBackModel) null);
        assertTrue(background.getDefaultBgImages().get(0).getDefaultBgId().equals("1") && background.getSlangTilesImages().isEmpty());
        assertFalse(new SetBackGroundTileParser().getParsedEntity("{\"success\":0,\"message\":\"Not enough coins\"}", (GetSlanTileBackModel) null).getSuccess());
    }

    /** Opens the store tab from the games list and waits until the coins and the catalogue are shown. */
    static StoreFragment openStore() throws Exception {
        // The store is page 2 of the main pager, opened by the third nav icon.
        MainActivity main = (MainActivity) launch();
        main.findViewById(R.id.rel_nav_icon3).performClick();
        StoreFragment store = (StoreFragment) main.vpContent.getAdapter().instantiateItem(main.vpContent, 2);
        // Ready once the first in-app amount is filled and all three tile sets are laid out.
        waitFor(() -> text(store, R.id.textvwinappamountone).length() > 0 && list(store, R.id.rc_tileset).getChildCount() == 3);
        return store;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    static DialogFragment dialog(Fragment fragment, String tag) {
        // Idling first commits pending fragment transactions, so a dialog just shown can be found
        // by its tag.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) fragment.getFragmentManager().findFragmentByTag(tag);
    }

    static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
    }

    /** The text of the message dialog shown under the tag, or null. */
    static String message(Fragment fragment, String tag) {
        DialogFragment dialog = dialog(fragment, tag);
        // Gives null when no StoreAlertDialog with a view is under the tag, so callers can wait
        // until it appears.
        return dialog instanceof StoreAlertDialog && dialog.getView() != null
                ? ((TextView) dialog.getView().findViewById(R.id.txtvwmsg)).getText().toString() : null;
    }

    /**
     * Asks the server for the store details, so the coin count is checked apart from what the
     * screen shows.
     */
    private static String serverCoins(UserModel user) {
        return new CoinsParse().getParsedEntity(post("get_store_details.php",
                WSNameValueListGenerator.getStoreDetails("" + user.getId(), false))).getSlangCoins();
    }
}
