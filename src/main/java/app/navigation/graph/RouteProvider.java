/*
 * Creates one value per call, selected by index. These are route serializers that route classes
 * cast to KSerializer, German date and time formatters, Compose state holders with fixed starting
 * values, map defaults and options, and an ML Kit barcode scanner client. OverviewRoute and
 * ParticipantsRoute hold a RouteProvider in serializerLazy and read its result there. Any index
 * outside 0 to 28 yields the boxed integer 2.
 */
package app.navigation.graph;

import app.barcode.BarcodeDetector;
import app.barcode.BarcodeScannerClient;
import app.barcode.BarcodeScannerFactory;
import app.barcode.BarcodeSupport;
import app.barcode.options.BarcodeOptions;
import app.compose.ComposeUtils;
import app.compose.ComposerSentinel;
import app.featureconfig.FeatureValues;
import app.functions.ClickAction;
import app.lang.Unit;
import app.mainconfig.MainValues;
import app.maps.MapDefaults;
import app.maps.MapStateHolder;
import app.more.MenuRoute;
import app.navigation.routes2.AccountBalanceRoute;
import app.navigation.routes2.AccountManagementRoute;
import app.navigation.routes2.AccountRoute;
import app.navigation.routes2.DevSettingsRoute;
import app.navigation.routes2.EcouponsRoute;
import app.navigation.routes2.EntitlementRoute;
import app.navigation.routes2.InformationRoute;
import app.navigation.routes2.LoginRoute;
import app.navigation.routes2.SettingsRoute;
import app.navigation.routes2.VoucherLoginRoute;
import app.navigation.routes2.VouchersRoute;
import app.raffle.RaffleUiState;
import app.serial.internal.ListCombiner;
import app.vision.VisionContext;
import com.google.android.gms.internal.mlkit_vision_barcode.zzui;
import com.google.android.gms.maps.GoogleMapOptions;
import java.lang.annotation.Annotation;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class RouteProvider implements ClickAction {

    // selects which value this provider creates
    public final int index;

    /**
     * The index is fixed at construction, so a given instance always takes the same branch of
     * invoke.
     */
    public RouteProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Combines the route's serial name, its singleton and an empty annotation array.
                // Cases 1 and 17 to 28 repeat this shape with other routes.
                return new ListCombiner("de.tellanex.feature.shoppinglist.view.screens.options.ShoppingListOptionsRoutes.Overview", OverviewRoute.INSTANCE, new Annotation[0]);
            case 1:
                return new ListCombiner("de.tellanex.feature.shoppinglist.view.screens.options.ShoppingListOptionsRoutes.Participants", ParticipantsRoute.INSTANCE, new Annotation[0]);
            case 2: {
                int value = MainValues.value;
                return Unit.INSTANCE;
            }
            case 3:
                // Pattern EE formats a date as the abbreviated weekday name in German.
                return DateTimeFormatter.ofPattern("EE", Locale.GERMAN);
            case 4:
                // Day and month without padding, e.g. 5 March formats as 5.3.
                return DateTimeFormatter.ofPattern("d.M.", Locale.GERMAN);
            case 5:
                // Compose state holders that start at false here and in cases 10 and 11, null in
                // 9, true in 15 and a string in 16, each created with ComposerSentinel.EQUALITY.
                return ComposeUtils.createState(Boolean.FALSE, ComposerSentinel.EQUALITY);
            case 6: {
                int value = FeatureValues.value;
                return Unit.INSTANCE;
            }
            case 7:
                // Full German weekday name, e.g. a Monday formats as Montag.
                return DateTimeFormatter.ofPattern("EEEE", Locale.GERMAN);
            case 8:
                // 24-hour time with padded fields, e.g. 9:05 in the evening formats as 21:05.
                return DateTimeFormatter.ofPattern("HH:mm", Locale.GERMAN);
            case 9:
                return ComposeUtils.createState(null, ComposerSentinel.EQUALITY);
            case 10:
                return ComposeUtils.createState(Boolean.FALSE, ComposerSentinel.EQUALITY);
            case 11:
                return ComposeUtils.createState(Boolean.FALSE, ComposerSentinel.EQUALITY);
            case 12: {
                RaffleUiState state = MapStateHolder.state;
                return MapDefaults.create();
            }
            case 13:
                // A GoogleMapOptions with nothing configured.
                return new GoogleMapOptions();
            case 14: {
                // 32 | 0x40 sets both bits, giving 96, and that mask is the only format value
                // passed to BarcodeOptions.
                int formats = (new int[]{32})[0] | 0x40;
                BarcodeOptions options = new BarcodeOptions(formats);
                // Takes the factory registered in the VisionContext instance, which supplies both
                // the detector for these options and the executor.
                BarcodeScannerFactory factory = (BarcodeScannerFactory) VisionContext.getInstance().get(BarcodeScannerFactory.class);
                // The name passed to zzui.zzb depends on BarcodeSupport.isBundled():
                // barcode-scanning when bundled, and the play-services name otherwise.
                return new BarcodeScannerClient(options, (BarcodeDetector) factory.detectors.get(options), (Executor) factory.executorSelector.executorProvider.get(),
                        zzui.zzb(true != BarcodeSupport.isBundled() ? "play-services-mlkit-barcode-scanning" : "barcode-scanning"));
            }
            case 15:
                return ComposeUtils.createState(Boolean.TRUE, ComposerSentinel.EQUALITY);
            case 16:
                return ComposeUtils.createState("", ComposerSentinel.EQUALITY);
            case 17:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.AccountBalance", AccountBalanceRoute.INSTANCE, new Annotation[0]);
            case 18:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Ecoupons", EcouponsRoute.INSTANCE, new Annotation[0]);
            case 19:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Entitlement", EntitlementRoute.INSTANCE, new Annotation[0]);
            case 20:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Login", LoginRoute.INSTANCE, new Annotation[0]);
            case 21:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.VoucherLogin", VoucherLoginRoute.INSTANCE, new Annotation[0]);
            case 22:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.Benefits.Payback.Vouchers", VouchersRoute.INSTANCE, new Annotation[0]);
            case 23:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.More.Account", AccountRoute.INSTANCE, new Annotation[0]);
            case 24:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.More.AccountManagement", AccountManagementRoute.INSTANCE, new Annotation[0]);
            case 25:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.More.DevSettings", DevSettingsRoute.INSTANCE, new Annotation[0]);
            case 26:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.More.Information", InformationRoute.INSTANCE, new Annotation[0]);
            case 27:
                return new ListCombiner("de.tellanex.core.presentation.navigation.Routes.More.Settings", SettingsRoute.INSTANCE, new Annotation[0]);
            case 28:
                // Index 28 pairs MenuRoute with its serial name in the same way as the routes
                // above.
                return new ListCombiner("de.tellanex.feature.more.view.MoreRoutes.MoreLoyaltyDevSettings", MenuRoute.INSTANCE, new Annotation[0]);
            default:
                // The fallback for any index not listed, including negative ones.
                return 2;
        }
    }
}
