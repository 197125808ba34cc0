/*
 * Builds the chess app's root screen: a scaffold whose top bar, four-item bottom bar and content
 * area all read one saveable tab index (0 play, 1 endgame, 2 workshop, 3 mine). MainRootScreen
 * creates that index and collects the view model's UI state once, then passes both into remembered
 * lambdas. The nav items write the index, and the top bar, labels and content read it, so a tab
 * click recomposes those slots rather than the whole screen. A disposable effect keyed on the
 * current lifecycle owner attaches an observer that forwards resume events to the view model, and
 * LifecycleDisposable detaches it again. Starting a puzzle on tab 1 or a custom game on tab 2
 * starts the game in the view model and then jumps back to tab 0.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.icons.Icons;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.norbelia.chinese.chess.R;

import com.norbelia.chinese.chess.model.EndgamePuzzle;
import com.norbelia.chinese.chess.model.GameMode;
import com.norbelia.total.utils.AGPageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public abstract class MainRootScreenKt {
    /**
     * Base colour of the VIP button. The border uses it at 0.65 alpha, the container at 0.16
     * alpha, and the content colour is the full value.
     */
    private static final long bannerColor = ColorKt.Color(4292441862L);
    private static final long bannerContentColor = ColorKt.Color(4290256147L);

    /**
     * Builds a fresh observer capturing the given view model and passes it to the holder's
     * lifecycle through a. It returns a LifecycleDisposable holding the same holder and observer,
     * so disposing the effect hands back exactly this observer.
     */
    private static final DisposableEffectResult getObserver(LifecycleOwner lifecycleHolder, ChessViewModel chessViewModel, DisposableEffectScope disposableScope) {
        LifecycleEventObserver observer = (owner, event) -> _get_observer_$lambda$0(chessViewModel, owner, event);
        lifecycleHolder.getLifecycle().addObserver(observer);
        return new LifecycleDisposable(lifecycleHolder, observer);
    }

    // Refreshes the view model every time the screen is resumed.
    private static final void _get_observer_$lambda$0(ChessViewModel chessViewModel, LifecycleOwner lifecycleHolder, Lifecycle.Event event) {
        // The holder argument is not consulted, and events other than ON_RESUME fall through with
        // no effect.
        if (event == Lifecycle.Event.ON_RESUME) {
            chessViewModel.onResume();
        }
    }

    /**
     * Fills the actions slot of the top app bar with a pill-shaped VIP button, or with nothing for
     * permanent VIP users. It is reached through VipBanner from the top bar lambda and receives
     * the row scope of the actions area.
     */
    private static final Unit VipBannerSection(FragmentActivity activity, State uiStateRef, RowScope rowScope, Composer composer, int i) {
        // The body runs unless the change flags report unchanged inputs and the composer allows
        // skipping. In that case skipToGroupEnd keeps the output of the last run. Every composable
        // body in this class uses the same guard.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-414165394, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous> (MainRootScreen.kt:127)");
            }
            // Visibility depends on isPermanentVip, while the wording below depends on isVip. A
            // user who is VIP but not permanently VIP still sees the button, labelled vip_active.
            if (!getUiState(uiStateRef).isPermanentVip()) {
                composer.startReplaceGroup(1039918739);
                RoundedCornerShape shape = RoundedCornerShapeKt.roundedCornerShape(Dp.of(20.0F));
                float borderWidth = Dp.of(1.0F);
                long color = MainRootScreenKt.bannerColor;
                BorderStroke border = BorderStrokeKt.borderStroke(borderWidth, Color.copyDefault(color, 0.65F, 0.0F, 0.0F, 0.0F, 14, null));
                ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors(Color.copyDefault(color, 0.16F, 0.0F, 0.0F, 0.0F, 14, null), color, 0L, 0L, composer, 24630, 12);
                PaddingValues contentPadding = PaddingKt.paddingValues(Dp.of(12.0F), Dp.of(4.0F));
                // Adds 10 dp of end padding so the button sits clear of the bar's edge.
                Modifier modifier = PaddingKt.paddingDefault(Modifier.Companion, 0.0F, 0.0F, Dp.of(10.0F), 0.0F, 11, null);
                // The click lambda is cached in the composition slot. It is rebuilt only when the
                // activity instance changes or the slot is still empty, so recompositions hand the
                // button the same lambda.
                boolean changed = composer.changedInstance(activity);
                Object onClick = composer.rememberedValue();
                if (changed || onClick == Composer.Companion.getEmpty()) {
                    onClick = (ZeroArgFunction) () -> VipBannerSection$lambda$1$lambda$0(activity);
                    composer.updateRememberedValue(onClick);
                }
                // The button content is the icon-and-label row from VipBannerContent, wrapped in a
                // remembered composable lambda so it is reused across recompositions.
                ButtonKt.button((ZeroArgFunction) onClick, modifier, false, shape, colors, null, border, contentPadding, null,
                        ComposableLambdaKt.rememberComposableLambda(-1104933855, true,
                        (ThreeArgFunction) (scope, innerComposer, flags) -> VipBannerContent(uiStateRef, (RowScope) scope, (Composer) innerComposer,
                        (Integer) flags), composer, 54), composer, 819462192, 292);
                composer.endReplaceGroup();
            } else {
                // This empty group keeps both branches' group structure balanced, so the composer
                // can tell when the branch flips as VIP status changes.
                composer.startReplaceGroup(1041421588);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Click handler of the VIP button: hands the activity to AGPageUtils.openVip.
     */
    private static final Unit VipBannerSection$lambda$1$lambda$0(FragmentActivity activity) {
        AGPageUtils.INSTANCE.openVip(activity);
        return Unit.INSTANCE;
    }

    /**
     * Builds the button content: a 16 dp filled icon, a 4 dp gap, then a bold label in the theme's
     * labelLarge style.
     */
    private static final Unit VipBannerSection$lambda$3(State uiStateRef, RowScope rowScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1104933855, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous>.<anonymous> (MainRootScreen.kt:139)");
            }
            ImageVector icon = VipBannerIcon.get(Icons.Filled.INSTANCE);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            IconKt.icon(icon, null, SizeKt.size(modifierCompanion, Dp.of(16.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width(modifierCompanion, Dp.of(4.0F)), composer, 6);
            // The label resource is picked by isVip: true gives vip_active, false gives
            // become_vip.
            String label = StringResources_androidKt.stringResource(getUiState(uiStateRef).isVip() ? R.string.vip_active : R.string.become_vip, composer, 0);
            TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 6).getLabelLarge();
            TextKt.text(label, null, 0L, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
                    1572864, 0, 131006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits the four bottom navigation items in the order play, endgame, workshop, mine, mapped to
     * tab indexes 0 to 3. Each item is selected when the shared tab state equals its index, and
     * its click writes that index.
     */
    private static final Unit NavigationItems$lambda$11$lambda$10(MutableIntState selectedTabState, NavigationBarItemColors navItemColors, RowScope rowScope, Composer composer, int i) {
        // If the caller left the row-scope bits unset, the code asks the composer whether rowScope
        // changed and records 4 if it did or 2 if not.
        if ((i & 6) == 0) {
            i |= composer.changed(rowScope) ? 4 : 2;
        }
        // This skip test also covers the row-scope bits filled in above.
        if (composer.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1038465298, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous> (MainRootScreen.kt:167)");
            }
            // Each item reads the tab state itself. For example, after a click on the endgame item
            // the state holds 1, so on the next pass only the second item is selected.
            boolean z = getSelectedTab(selectedTabState) == 0;
            // Click lambdas are cached per item and rebuilt only when the tab state object changes
            // or the slot is empty. The same pattern repeats for items 1 to 3.
            boolean changed = composer.changed(selectedTabState);
            Object f = composer.rememberedValue();
            if (changed || f == Composer.Companion.getEmpty()) {
                f = (ZeroArgFunction) () -> NavigationItems$lambda$11$lambda$10$lambda$1(selectedTabState);
                composer.updateRememberedValue(f);
            }
            ZeroArgFunction onClick = (ZeroArgFunction) f;
            MainRootScreenComposables singletons = MainRootScreenComposables.INSTANCE;
            Function2 icon = singletons.getPlayTabIcon();
            ComposableLambda label = ComposableLambdaKt.rememberComposableLambda(937761936, true,
                    (Function2) (innerComposer, flags) -> FirstTabLabel(selectedTabState, (Composer) innerComposer, (Integer) flags),
                    composer, 54);
            // itemFlags keeps the row scope's change bits from i and adds a fixed set of bits. All
            // four items reuse it, since they take the same kinds of arguments.
            int itemFlags = i & 0xe | 0x180c00;
            // The play item takes its icon from getPlayTabIcon, and its label lambda bolds the
            // text while this item is selected.
            NavigationBarKt.navigationBarItem(rowScope, z, onClick, icon, null, false, label, false, navItemColors, null, composer, itemFlags, 344);
            boolean z2 = getSelectedTab(selectedTabState) == 1;
            boolean changed2 = composer.changed(selectedTabState);
            Object f2 = composer.rememberedValue();
            if (changed2 || f2 == Composer.Companion.getEmpty()) {
                f2 = (ZeroArgFunction) () -> NavigationItems$lambda$11$lambda$10$lambda$5(selectedTabState);
                composer.updateRememberedValue(f2);
            }
            // Endgame item: selected at index 1, with its icon from getEndgameTabIcon.
            NavigationBarKt.navigationBarItem(rowScope, z2, (ZeroArgFunction) f2, singletons.getEndgameTabIcon(), null, false,
                    ComposableLambdaKt.rememberComposableLambda(1734093625, true,
                    (Function2) (innerComposer, flags) -> SecondTabLabel(selectedTabState, (Composer) innerComposer, (Integer) flags),
                    composer, 54), false, navItemColors, null, composer, itemFlags, 344);
            boolean z3 = getSelectedTab(selectedTabState) == 2;
            boolean changed3 = composer.changed(selectedTabState);
            Object f3 = composer.rememberedValue();
            if (changed3 || f3 == Composer.Companion.getEmpty()) {
                f3 = (ZeroArgFunction) () -> NavigationItems$lambda$11$lambda$10$lambda$9(selectedTabState);
                composer.updateRememberedValue(f3);
            }
            // Workshop item: selected at index 2, with its icon from getWorkshopTabIcon.
            NavigationBarKt.navigationBarItem(rowScope, z3, (ZeroArgFunction) f3, singletons.getWorkshopTabIcon(), null, false,
                    ComposableLambdaKt.rememberComposableLambda(846056088, true,
                    (Function2) (innerComposer, flags) -> ThirdTabLabel(selectedTabState, (Composer) innerComposer, (Integer) flags),
                    composer, 54), false, navItemColors, null, composer, itemFlags, 344);
            boolean z4 = getSelectedTab(selectedTabState) == 3;
            boolean changed4 = composer.changed(selectedTabState);
            Object f4 = composer.rememberedValue();
            if (changed4 || f4 == Composer.Companion.getEmpty()) {
                f4 = (ZeroArgFunction) () -> NavigationItems$lambda$11$lambda$10$lambda$13(selectedTabState);
                composer.updateRememberedValue(f4);
            }
            // Mine item: selected at index 3, with its icon from getMineTabIcon.
            NavigationBarKt.navigationBarItem(rowScope, z4, (ZeroArgFunction) f4, singletons.getMineTabIcon(), null, false,
                    ComposableLambdaKt.rememberComposableLambda(-41981449, true,
                    (Function2) (innerComposer, flags) -> FourthTabLabel(selectedTabState, (Composer) innerComposer, (Integer) flags),
                    composer, 54), false, navItemColors, null, composer, itemFlags, 344);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Click handler of the play item: writes 0 to the tab state.
     */
    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$1(MutableIntState selectedTabState) {
        setSelectedTab(selectedTabState, 0);
        return Unit.INSTANCE;
    }

    /**
     * Label of the play item: the tab_play text, bold while tab 0 is selected and normal
     * otherwise. The other three labels follow the same pattern with their own index and string.
     */
    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$3$lambda$2(MutableIntState selectedTabState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(937761936, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous>.<anonymous> (MainRootScreen.kt:172)");
            }
            TextKt.text(StringResources_androidKt.stringResource(R.string.tab_play, composer, 0), null, 0L, null, 0L, null,
                    getSelectedTab(selectedTabState) == 0 ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$5(MutableIntState selectedTabState) {
        setSelectedTab(selectedTabState, 1);
        return Unit.INSTANCE;
    }

    /**
     * Label of the endgame item: tab_endgame, bold while tab 1 is selected.
     */
    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$7$lambda$6(MutableIntState selectedTabState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1734093625, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous>.<anonymous> (MainRootScreen.kt:179)");
            }
            TextKt.text(StringResources_androidKt.stringResource(R.string.tab_endgame, composer, 0), null, 0L, null, 0L, null,
                    getSelectedTab(selectedTabState) == 1 ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$9(MutableIntState selectedTabState) {
        setSelectedTab(selectedTabState, 2);
        return Unit.INSTANCE;
    }

    /**
     * Label of the workshop item: tab_workshop, bold while tab 2 is selected.
     */
    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$9$lambda$8(MutableIntState selectedTabState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(846056088, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous>.<anonymous> (MainRootScreen.kt:186)");
            }
            TextKt.text(StringResources_androidKt.stringResource(R.string.tab_workshop, composer, 0), null, 0L, null, 0L, null,
                    getSelectedTab(selectedTabState) == 2 ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$13(MutableIntState selectedTabState) {
        setSelectedTab(selectedTabState, 3);
        return Unit.INSTANCE;
    }

    /**
     * Label of the mine item: tab_mine, bold while tab 3 is selected.
     */
    private static final Unit NavigationItems$lambda$11$lambda$10$lambda$15$lambda$14(MutableIntState selectedTabState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-41981449, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous>.<anonymous>.<anonymous> (MainRootScreen.kt:193)");
            }
            TextKt.text(StringResources_androidKt.stringResource(R.string.tab_mine, composer, 0), null, 0L, null, 0L, null,
                    getSelectedTab(selectedTabState) == 3 ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts a puzzle chosen on the endgame tab. It begins an ENDGAME game with this puzzle's id,
     * then sets the tab to 0 so the play screen shows it. For example, picking a puzzle while on
     * tab 1 leaves the state at 0.
     */
    private static final Unit MainTabContent$lambda$28$lambda$20$lambda$18$lambda$17(ChessViewModel chessViewModel, MutableIntState selectedTabState, EndgamePuzzle puzzle) {
        ChessViewModel.startGameDefault(chessViewModel, GameMode.ENDGAME, 0, puzzle.getId(), null, 10, null);
        setSelectedTab(selectedTabState, 0);
        return Unit.INSTANCE;
    }

    /**
     * Starts a game from the workshop tab. It begins a CUSTOM game carrying the given name and no
     * puzzle id, then returns to tab 0.
     */
    private static final Unit MainTabContent$lambda$28$lambda$20$lambda$19(ChessViewModel chessViewModel, MutableIntState selectedTabState, String name) {
        ChessViewModel.startGameDefault(chessViewModel, GameMode.CUSTOM, 0, null, name, 6, null);
        setSelectedTab(selectedTabState, 0);
        return Unit.INSTANCE;
    }

    /**
     * Public accessor for the fixed banner content colour.
     */
    public static final long getBannerContentColor() {
        return bannerContentColor;
    }

    /**
     * Forwards to the endgame label body; the label lambda in NavigationItems calls it.
     */
    public static Unit SecondTabLabel(MutableIntState selectedTabState, Composer composer, int i) {
        return NavigationItems$lambda$11$lambda$10$lambda$7$lambda$6(selectedTabState, composer, i);
    }

    // Top bar; hidden on the fourth tab.
    public static Unit MainContent$lambda$23(MutableIntState selectedTabState, FragmentActivity activity, State uiStateRef, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-596683782, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous> (MainRootScreen.kt:84)");
            }
            // Tab 3 gets no app bar. The scaffold's top slot is then empty, so the content padding
            // reserves no top bar height on that tab.
            if (getSelectedTab(selectedTabState) != 3) {
                composer.startReplaceGroup(1063261285);
                // The bar container uses the theme's surface colour; the other colours stay at
                // their defaults.
                TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getSurface(), 0L, 0L, 0L, 0L, 0L, composer, 1572864, 62);
                // The title comes from getTopBarTitle. The actions slot holds the VIP banner,
                // which gets the activity for opening the VIP page and the state for deciding
                // whether to show itself.
                AppBarKt.topAppBar(MainRootScreenComposables.INSTANCE.getTopBarTitle(), null, null,
                        ComposableLambdaKt.rememberComposableLambda(-414165394, true,
                        (ThreeArgFunction) (scope, innerComposer, flags) -> VipBanner(activity, uiStateRef, (RowScope) scope, (Composer) innerComposer,
                        (Integer) flags), composer, 54), 0.0F, null, colors, null, composer, 3078, 182);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1066968296);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the lifecycle effect. It forwards to getObserver, and the returned result is what
     * the effect disposes when it leaves the composition or restarts.
     */
    public static DisposableEffectResult observeLifecycle(LifecycleOwner lifecycleHolder, ChessViewModel chessViewModel, DisposableEffectScope disposableScope) {
        return getObserver(lifecycleHolder, chessViewModel, disposableScope);
    }

    /**
     * Bottom bar slot: builds one item colour set from the theme and a navigation bar on the
     * surface colour that holds the four items.
     */
    public static Unit BottomNavBar$lambda$12(MutableIntState selectedTabState, Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1759744217, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous> (MainRootScreen.kt:159)");
            }
            NavigationBarItemDefaults itemDefaults = NavigationBarItemDefaults.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            // The colours are read from the current colour scheme: primary, onSurface, primary at
            // 0.2 alpha, then onSurfaceVariant twice. A theme change therefore yields new item
            // colours.
            NavigationBarItemColors navItemColors = itemDefaults.colors(theme.getColorScheme(composer, 6).getPrimary(), theme.getColorScheme(composer, 6).getOnSurface(),
                    Color.copyDefault(theme.getColorScheme(composer, 6).getPrimary(), 0.2F, 0.0F, 0.0F, 0.0F, 14, null),
                    theme.getColorScheme(composer, 6).getOnSurfaceVariant(), theme.getColorScheme(composer, 6).getOnSurfaceVariant(), 0L, 0L, composer, 12582912, 96);
            // The colour set is captured in the item lambda, so all four items share it.
            NavigationBarKt.navigationBar(null, theme.getColorScheme(composer, 6).getSurface(), 0L, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(1038465298, true,
                    (ThreeArgFunction) (scope, innerComposer, flags) -> NavigationItems(selectedTabState, navItemColors, (RowScope) scope, (Composer) innerComposer,
                    (Integer) flags), composer, 54), composer, 196608, 29);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards to the VIP button's icon-and-label body; the lambda built in VipBannerSection calls
     * it.
     */
    public static Unit VipBannerContent(State uiStateRef, RowScope rowScope, Composer composer, int i) {
        return VipBannerSection$lambda$3(uiStateRef, rowScope, composer, i);
    }

    /**
     * Scaffold content: a full-size box on the theme background, inset by the scaffold padding,
     * whose only child is the screen for the selected tab.
     */
    public static Unit MainTabContent$lambda$28(FragmentActivity activity, ChessViewModel chessViewModel, MutableIntState selectedTabState, State uiStateRef, PaddingValues paddingValues, Composer composer, int i) {
        // If the caller left those bits unset, the code records whether the padding changed. The
        // padding shifts when the top bar appears or vanishes on tab 3.
        if ((i & 6) == 0) {
            i |= composer.changed(paddingValues) ? 4 : 2;
        }
        if (composer.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1212650703, i, -1,
                        "com.norbelia.chinese.chess.ui.screens.MainRootScreen.<anonymous> (MainRootScreen.kt:198)");
            }
            // The order matters. Size and background come before the padding, so the background
            // fills the whole area under the bars while the child is laid out inside the padding.
            Modifier modifier = PaddingKt.padding(BackgroundKt.backgroundDefault(SizeKt.fillMaxSizeDefault(Modifier.Companion, 0.0F, 1, null), MaterialTheme.INSTANCE.getColorScheme(composer, 6).getBackground(), null, 2, null), paddingValues);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The key hash, composition locals and materialized modifier are inputs for the layout
            // node emitted below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 constructor = node.getConstructor();
            // Without an applier there is no UI tree to attach to, so invalidApplier reports it
            // before any node is emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A node is created only on first insertion. On later passes the existing node is
            // reused and only updated by the setters below.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.of(composer);
            Updater.set(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.set(updater, localMap, node.getSetResolvedCompositionLocals());
            Updater.set(updater, hashCode, node.getSetCompositeKeyHash());
            Updater.set(updater, materializedModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Any index other than 0, 1 or 2 falls to the mine screen, so tab 3 and any
            // out-of-range value both show it. Each branch has its own replace group, so switching
            // tabs drops the old screen's composition and builds the new one.
            int selectedTab = getSelectedTab(selectedTabState);
            if (selectedTab != 0) {
                if (selectedTab != 1) {
                    if (selectedTab != 2) {
                        // The mine screen gets only the activity, current state and view model,
                        // with no start callback.
                        composer.startReplaceGroup(-1099675477);
                        MineTabScreenKt.MineTabScreen(activity, getUiState(uiStateRef), chessViewModel, composer, ChessUiState.$stable << 3 | ChessViewModel.$stable << 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1099689881);
                        ChessUiState uiState = getUiState(uiStateRef);
                        // The start callback captures both the view model and the tab state, so it
                        // is rebuilt when either changes.
                        boolean changed = composer.changedInstance(chessViewModel) | composer.changed(selectedTabState);
                        Object f = composer.rememberedValue();
                        if (changed || f == Composer.Companion.getEmpty()) {
                            // A name handed back by the workshop screen goes to startCustomGame,
                            // which starts the game and switches to tab 0.
                            f = (Function1) name -> startCustomGame(chessViewModel, selectedTabState, (String) name);
                            composer.updateRememberedValue(f);
                        }
                        Function1 onStartCustom = (Function1) f;
                        int uiStateFlags = ChessUiState.$stable << 3;
                        WorkshopTabScreenKt.WorkshopTabScreen(activity, uiState, chessViewModel, onStartCustom, composer, ChessViewModel.$stable << 6 | uiStateFlags);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(-1099704752);
                    ChessUiState uiState2 = getUiState(uiStateRef);
                    boolean changed = composer.changedInstance(chessViewModel) | composer.changed(selectedTabState);
                    Object f = composer.rememberedValue();
                    if (changed || f == Composer.Companion.getEmpty()) {
                        // A puzzle handed back by the endgame screen goes to startEndgame, which
                        // starts it and switches to tab 0.
                        f = (Function1) puzzle -> startEndgame(chessViewModel, selectedTabState, (EndgamePuzzle) puzzle);
                        composer.updateRememberedValue(f);
                    }
                    Function1 onStartPuzzle = (Function1) f;
                    int uiStateFlags = ChessUiState.$stable << 3;
                    EndgameTabScreenKt.EndgameTabScreen(activity, uiState2, chessViewModel, onStartPuzzle, composer, ChessViewModel.$stable << 6 | uiStateFlags);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-1099710549);
                // Tab 0 shows the play screen with the same state and view model, including any
                // game just started from tabs 1 or 2.
                PlayTabScreenKt.PlayTabScreen(activity, getUiState(uiStateRef), chessViewModel, composer, ChessUiState.$stable << 3 | ChessViewModel.$stable << 6);
                composer.endReplaceGroup();
            }
            // Closes the box node opened by startReusableNode; whichever tab branch ran has
            // finished by now.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards to the play label body for the first item.
     */
    public static Unit FirstTabLabel(MutableIntState selectedTabState, Composer composer, int i) {
        return NavigationItems$lambda$11$lambda$10$lambda$3$lambda$2(selectedTabState, composer, i);
    }

    /**
     * Restart entry registered by MainRootScreen. It calls the screen again with the same
     * activity, view model and default mask, and sets bit 0 of the flags, which the body passes as
     * the second argument of shouldExecute.
     */
    public static Unit MainRootScreen$lambda$6(FragmentActivity activity, ChessViewModel chessViewModel, int i, int i2, Composer composer, int i3) {
        MainRootScreen(activity, chessViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }

    /**
     * Called by the cached workshop callback with the chosen name.
     */
    public static Unit startCustomGame(ChessViewModel chessViewModel, MutableIntState selectedTabState, String name) {
        return MainTabContent$lambda$28$lambda$20$lambda$19(chessViewModel, selectedTabState, name);
    }

    /**
     * Forwards to the mine label body for the fourth item.
     */
    public static Unit FourthTabLabel(MutableIntState selectedTabState, Composer composer, int i) {
        return NavigationItems$lambda$11$lambda$10$lambda$15$lambda$14(selectedTabState, composer, i);
    }

    /**
     * Called by the top bar's actions lambda; forwards to VipBannerSection.
     */
    public static Unit VipBanner(FragmentActivity activity, State uiStateRef, RowScope rowScope, Composer composer, int i) {
        return VipBannerSection(activity, uiStateRef, rowScope, composer, i);
    }

    /**
     * Called by the cached endgame callback with the chosen puzzle.
     */
    public static Unit startEndgame(ChessViewModel chessViewModel, MutableIntState selectedTabState, EndgamePuzzle puzzle) {
        return MainTabContent$lambda$28$lambda$20$lambda$18$lambda$17(chessViewModel, selectedTabState, puzzle);
    }

    /**
     * Forwards to the workshop label body for the third item.
     */
    public static Unit ThirdTabLabel(MutableIntState selectedTabState, Composer composer, int i) {
        return NavigationItems$lambda$11$lambda$10$lambda$9$lambda$8(selectedTabState, composer, i);
    }

    /**
     * Called by the navigation bar's item lambda; forwards to the body that emits the four items.
     */
    public static Unit NavigationItems(MutableIntState selectedTabState, NavigationBarItemColors navItemColors, RowScope rowScope, Composer composer, int i) {
        return NavigationItems$lambda$11$lambda$10(selectedTabState, navItemColors, rowScope, composer, i);
    }

    /**
     * Entry composable of the root screen. i carries change flags for activity and the view model,
     * and i1 is a default mask: when its bit 2 is set, no view model was supplied and one is
     * resolved from the current ViewModelStoreOwner.
     */
    public static final void MainRootScreen(FragmentActivity activity, ChessViewModel chessViewModel, Composer composer, int i, int i1) {
        ChessViewModel viewModel = chessViewModel;
        int i2 = i;
        Composer restartComposer = composer.startRestartGroup(666686782);
        // If the caller left the activity bits (mask 6) unset, they become 4 when the activity
        // instance differs from the last pass and 2 otherwise.
        if ((i & 6) == 0) {
            i2 = (restartComposer.changedInstance(activity) ? 4 : 2) | i;
        }
        // If the view model bits (mask 0x30) are unset, they become 32 only when the caller
        // supplied the view model and it changed, otherwise 16. Bit 0x40 chooses between equality
        // and instance comparison.
        int i3 = (i & 0x30) == 0 ? i2 | ((i1 & 2) == 0 && ((i & 0x40) == 0 ? restartComposer.changed(chessViewModel) : restartComposer.changedInstance(chessViewModel)) ? 32 : 16) : i2;
        // The body is skipped only when both parameters are reported unchanged and the composer
        // permits skipping.
        if (restartComposer.shouldExecute((i3 & 0x13) != 18, i3 & 1)) {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults, the defaults block is skipped and the view
            // model passed in, already resolved on the earlier pass, is kept. Its bits are cleared
            // if it came from the default.
            if ((i & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((i1 & 2) != 0) {
                    i3 &= ~0x70;
                }
            } else if ((i1 & 2) != 0) {
                // Default view model resolved from the current ViewModelStoreOwner.
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, 6);
                if (owner == null) {
                    ErrorsKt.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // Creation extras are the owner's default ones, and are handed to the
                // resolver together with the ChessViewModel class.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                viewModel = (ChessViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(ChessViewModel.class), owner, null, null, extras, restartComposer, 0, 0);
                // Clearing the view model bits marks it as unknown, so the effect check below
                // compares the instance itself.
                i3 &= ~0x70;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(666686782, i3, -1, "com.norbelia.chinese.chess.ui.screens.MainRootScreen (MainRootScreen.kt:67)");
            }
            // With no keys, the tab state is created once and restored through rememberSaveable,
            // so the chosen tab survives activity recreation. The cached factory avoids allocating
            // a new lambda on every pass.
            Object[] keys = new Object[0];
            Object o = restartComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (o == composerCompanion.getEmpty()) {
                o = (ZeroArgFunction) () -> _get_SelectedTabState_$lambda$0();
                restartComposer.updateRememberedValue(o);
            }
            MutableIntState selectedTabState = (MutableIntState) RememberSaveableKt.rememberSaveable(keys, (ZeroArgFunction) o, restartComposer, 48);
            // The collected state is read only inside lambdas. UI state changes therefore
            // recompose the top bar, banner and tab content where they read it, not this body.
            State uiStateRef = SnapshotStateKt.collectAsState(viewModel.getUiState(), null, restartComposer, 0, 1);
            // The current lifecycle owner is the effect key, so moving to a different owner
            // removes the old observer and attaches a new one.
            LifecycleOwner lifecycleHolder = (LifecycleOwner) restartComposer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            // The effect lambda is rebuilt when the lifecycle holder changed or the view model
            // did. Bits 32 mean a known change, so the result is true. Bits 16 mean known same, so
            // that part is false. Bits 0 (unknown, e.g. a defaulted view model) fall to
            // changedInstance.
            boolean z = ((i3 & 0x70 ^ 0x30) > 32 && restartComposer.changedInstance(viewModel) || (0x30 & i3) == 32) | restartComposer.changedInstance(lifecycleHolder);
            Object o1 = restartComposer.rememberedValue();
            if (z || o1 == composerCompanion.getEmpty()) {
                ChessViewModel effectViewModel = viewModel;
                o1 = (Function1) scope -> observeLifecycle(lifecycleHolder, effectViewModel, (DisposableEffectScope) scope);
                restartComposer.updateRememberedValue(o1);
            }
            // The resume observer stays registered while this screen is in the composition, and it
            // is removed through the LifecycleDisposable that getObserver returns.
            EffectsKt.DisposableEffect(lifecycleHolder, (Function1) o1, restartComposer, 0);
            // The top bar, bottom bar and content are remembered lambdas that each read the tab
            // state themselves. A tab click therefore recomposes these slots rather than
            // MainRootScreen.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-596683782, true,
                    (Function2) (innerComposer, flags) -> MainContent$lambda$23(selectedTabState, activity, uiStateRef, (Composer) innerComposer, (Integer) flags),
                    restartComposer, 54);
            ComposableLambda bottomBar = ComposableLambdaKt.rememberComposableLambda(1759744217, true,
                    (Function2) (innerComposer, flags) -> BottomNavBar$lambda$12(selectedTabState, (Composer) innerComposer, (Integer) flags), restartComposer, 54);
            // contentViewModel, effectViewModel and restartViewModel are effectively final copies
            // of viewModel for lambda capture, because viewModel may have been replaced by the
            // resolved default.
            ChessViewModel contentViewModel = viewModel;
            ScaffoldKt.scaffold(null, topBar, bottomBar, null, null, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(1212650703, true,
                    (ThreeArgFunction) (padding, innerComposer, flags) -> MainTabContent$lambda$28(activity, contentViewModel, selectedTabState, uiStateRef, (PaddingValues) padding, (Composer) innerComposer, (Integer) flags),
                    restartComposer, 54), restartComposer, 805306800, 505);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        // A non-null scope receives a restart lambda, so this screen can later recompose on its
        // own with its original arguments.
        if (updateScope != null) {
            ChessViewModel restartViewModel = viewModel;
            updateScope.updateScope((innerComposer, flags) -> MainRootScreen$lambda$6(activity, restartViewModel, i, i1, (Composer) innerComposer, (Integer) flags));
        }
    }

    /**
     * Initial tab state: index 0, the play tab.
     */
    private static final MutableIntState _get_SelectedTabState_$lambda$0() {
        return SnapshotIntStateKt.mutableIntStateOf(0);
    }

    /**
     * Reads through the snapshot int state, so any composable calling this is subscribed to tab
     * changes.
     */
    private static final int getSelectedTab(MutableIntState selectedTabState) {
        return selectedTabState.getIntValue();
    }

    /**
     * Writing the snapshot state invalidates every reader. For example, setting 2 recomposes the
     * items, labels, top bar and content.
     */
    private static final void setSelectedTab(MutableIntState selectedTabState, int i) {
        selectedTabState.setIntValue(i);
    }

    /**
     * Current value of the collected view model state, cast to ChessUiState for the banner and tab
     * screens.
     */
    private static final ChessUiState getUiState(State uiStateRef) {
        return (ChessUiState) uiStateRef.getValue();
    }
}
