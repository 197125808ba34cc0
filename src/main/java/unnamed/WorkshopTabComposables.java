/*
 * Holds seventeen prebuilt UI fragments. Each private static field wraps one of the static Content
 * methods in a composableLambdaInstance call with an int key, and a public getter returns that
 * field. The Function3 fields take a scope, a composer and an int changed mask, while the
 * Function2 fields take only the composer
 * and the mask. Every Content method has the same shape: a guard on composer built from bits of
 * changed, traceEventStart and traceEventEnd around the body when isTraceInProgress() is true,
 * the emitted icons or texts, and skipToGroupEnd() when the guard fails. None of the methods
 * reads its scope argument.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import com.norbelia.chinese.chess.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WorkshopTabComposables {
    /**
     * The only instance the class creates; the getters are instance methods but read static
     * fields, so every caller through INSTANCE sees the same wrappers.
     */
    public static final WorkshopTabComposables INSTANCE = new WorkshopTabComposables();

    /**
     * The key in composableLambdaInstance is the one its Content method gives traceEventStart, so
     * change a field and its method together. The lambda only casts its untyped arguments and
     * unboxes changed, so a null changed throws NullPointerException.
     */
    private static Function3 iconSpacerText = ComposableLambdaKt.composableLambdaInstance(-197180283, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.iconSpacerTextContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 captionText = ComposableLambdaKt.composableLambdaInstance(-1672032387, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.captionTextContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 iconTextRow = ComposableLambdaKt.composableLambdaInstance(-2125768467, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.iconTextRowContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 colorizedText = ComposableLambdaKt.composableLambdaInstance(-756375538, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.colorizedTextContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 iconOnly = ComposableLambdaKt.composableLambdaInstance(-891840984, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.iconOnlyContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 cardIconTextRow = ComposableLambdaKt.composableLambdaInstance(1911736363, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.cardIconTextRowContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    /**
     * The Function2 fields wrap two-argument lambdas with no scope, and their Content methods test
     * changed & 3 instead of changed & 17.
     */
    private static Function2 sectionSubtitleText = ComposableLambdaKt.composableLambdaInstance(2027081941, false,
            (Function2) (composer, changed) -> WorkshopTabComposables.sectionSubtitleTextContent(
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function2 sectionHeaderText = ComposableLambdaKt.composableLambdaInstance(2047840158, false,
            (Function2) (composer, changed) -> WorkshopTabComposables.sectionHeaderTextContent(
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function2 trailingIcon = ComposableLambdaKt.composableLambdaInstance(206002149, false,
            (Function2) (composer, changed) -> WorkshopTabComposables.trailingIconContent(
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    /**
     * The only field that casts its scope to ColumnScope rather than RowScope, matching the parameter type of
     * titleAndSubtitleColumnContent.
     */
    private static Function3 titleAndSubtitleColumn = ComposableLambdaKt.composableLambdaInstance(298577917, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.titleAndSubtitleColumnContent(
                    (ColumnScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function2 leadingIcon = ComposableLambdaKt.composableLambdaInstance(376841606, false,
            (Function2) (composer, changed) -> WorkshopTabComposables.leadingIconContent(
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 plainText = ComposableLambdaKt.composableLambdaInstance(380773501, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.plainTextContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 statusText = ComposableLambdaKt.composableLambdaInstance(441919941, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.statusTextContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function2 secondaryIcon = ComposableLambdaKt.composableLambdaInstance(547681063, false,
            (Function2) (composer, changed) -> WorkshopTabComposables.secondaryIconContent(
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function2 topIcon = ComposableLambdaKt.composableLambdaInstance(599155326, false,
            (Function2) (composer, changed) -> WorkshopTabComposables.topIconContent(
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 iconTextRowLarge = ComposableLambdaKt.composableLambdaInstance(70048572, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.iconTextRowLargeContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    private static Function3 labelText = ComposableLambdaKt.composableLambdaInstance(770780646, false,
            (Function3) (scope, composer, changed) -> WorkshopTabComposables.labelTextContent(
                    (RowScope) scope,
                    (Composer) composer,
                    ((Integer) changed).intValue()));

    public static final Unit iconSpacerTextContent(RowScope scope, Composer composer, int changed) {
        // The first argument to shouldExecute is false only when bit 4 of changed is set and bit 0 is
        // clear. For example, changed = 16 gives 16 & 17 = 16, so false, while 17 and 0 both give
        // true. When shouldExecute returns false, skipToGroupEnd() in the else branch is the whole
        // effect.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // isTraceInProgress() is tested again after the body, so the two trace calls are
            // called only in pairs under the same test; keep both checks if the body moves.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-197180283, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$-197180283.<anonymous> (WorkshopTabScreen.kt:769)");
            }
            // The icon from if3.a gets a modifier built from 14.0F, then jda.a places an element
            // built from 3.0F before the text. The other icon rows use 16 and 4 (cardIconTextRow,
            // iconTextRow) and 18 and 4 (iconTextRowLarge).
            ImageVector icon = if3.a(oo5.a.a);
            Modifier.Companion companion = Modifier.Companion;
            IconKt.icon(icon, null, SizeKt.size(companion, DpKt.getDp(14.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(3.0F)), composer, 6);
            // Compared with captionTextContent, this call and the other rows built the same way
            // pass 1 instead of 0 as the fifteenth argument, 24576 instead of 0 as the second flag
            // word, and 245742 instead of 262126 as the last.
            TextKt.text(StringResources_androidKt.stringResource(R.string.e0, composer, 0), null, 0L, null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245742);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both branches, so the caller gets the same value whether or not
        // anything was emitted.
        return Unit.INSTANCE;
    }

    public static final Unit captionTextContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1672032387, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$-1672032387.<anonymous> (WorkshopTabScreen.kt:489)");
            }
            String text = StringResources_androidKt.stringResource(R.string.C, composer, 0);
            long fontSize = TextUnitKt.getSp(12);
            // Only the text and the e7b.f(12) value are set; every other argument stays at null,
            // 0, 0L or false.
            TextKt.text(text, null, 0L, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit cardIconTextRowContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1911736363, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$1911736363.<anonymous> (WorkshopTabScreen.kt:421)");
            }
            ImageVector icon = kp5.a(oo5.a.a);
            Modifier.Companion companion = Modifier.Companion;
            // Same layout as iconTextRowContent, 16.0F icon and 4.0F element, but with the kp5.a
            // icon and the y19.z text.
            IconKt.icon(icon, null, SizeKt.size(companion, DpKt.getDp(16.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(4.0F)), composer, 6);
            TextKt.text(StringResources_androidKt.stringResource(R.string.z, composer, 0), null, 0L, null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245742);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit sectionSubtitleTextContent(Composer composer, int changed) {
        // The two-argument guard compares changed & 3 with 2. For example, changed = 2 gives
        // false, while 3 and 0 give true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2027081941, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$2027081941.<anonymous> (WorkshopTabScreen.kt:265)");
            }
            String text = StringResources_androidKt.stringResource(R.string.q, composer, 0);
            // PaddingKt.padding gets 6.0F then 1.0F on a fresh modifier, the same pair
            // sectionHeaderTextContent uses.
            Modifier modifier = PaddingKt.padding(Modifier.Companion, DpKt.getDp(6.0F), DpKt.getDp(1.0F));
            // The color is the fixed Color.getGray() rather than a theme colour as in the
            // header. Together with the bold weight, this is the only difference in content
            // from the header, and the flag words differ too: 1597872 and 262056 here against
            // 24624 and 262120.
            long color = Color.getGray();
            long fontSize = TextUnitKt.getSp(10);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            TextKt.text(text, modifier, color, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597872, 0, 262056);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit sectionHeaderTextContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2047840158, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$2047840158.<anonymous> (WorkshopTabScreen.kt:256)");
            }
            String text = StringResources_androidKt.stringResource(R.string.p, composer, 0);
            Modifier modifier = PaddingKt.padding(Modifier.Companion, DpKt.getDp(6.0F), DpKt.getDp(1.0F));
            // The color is read through getColorScheme(composer, 6), so it depends on the composer,
            // unlike the fixed color of the subtitle.
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary();
            long fontSize = TextUnitKt.getSp(10);
            TextKt.text(text, modifier, color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24624, 0, 262120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit trailingIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(206002149, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$206002149.<anonymous> (WorkshopTabScreen.kt:372)");
            }
            // The icon from sc6.a(no5.a) gets no modifier. The flags 48 and 12 are shared with
            // leadingIconContent, secondaryIconContent and topIconContent, while the sized icons
            // pass 432 and 8.
            IconKt.icon(sc6.a(no5.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit titleAndSubtitleColumnContent(ColumnScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(298577917, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$298577917.<anonymous> (WorkshopTabScreen.kt:432)");
            }
            // Padded column with the title above the subtitle
            Modifier modifier = PaddingKt.padding(Modifier.Companion, DpKt.getDp(18.0F));
            // The measure policy is built from spacedBy(6.0F) and Alignment's start, and is written
            // into the node below through Updater.set.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(DpKt.getDp(6.0F)), Alignment.Companion.getStart(), composer, 6);
            // Long.hashCode folds the 64-bit value into an int as high half XOR low half. For
            // example, 0x1_00000002L gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 nodeConstructor = uiNode.getConstructor();
            // When composer.v() is null, e73.d() is called, but the method does not return here;
            // whether the node steps below run then depends only on what e73.d() does.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // getInserting() picks the branch: when it is true, nodeConstructor is handed to
            // createNode; otherwise useNode() runs. Either way, the Updater writes that follow are
            // the same.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            // The four writes run in a fixed order: measure policy, localMap, compositeKeyHash,
            // then the materialized modifier. Each value is paired with its
            // own uiNode accessor, so adding a property needs both a value and an accessor.
            Composer updater = Updater.of(composer);
            Updater.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            Updater.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Updater.set(updater, compositeKeyHash, uiNode.getSetCompositeKeyHash());
            Updater.set(updater, materializedModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Both texts are emitted after the Updater writes and before endNode(), which is called
            // only after startReusableNode() above; keep any added children inside that span.
            String title = StringResources_androidKt.stringResource(R.string.Y1, composer, 0);
            MaterialTheme theme = MaterialTheme.INSTANCE;
            // The title takes its style from getTitleMedium() and a bold weight. The subtitle
            // below uses getBodySmall() and a color from getOnSurfaceVariant(), with no
            // weight.
            TextStyle titleStyle = theme.getTypography(composer, 6).getTitleMedium();
            TextKt.text(title, null, 0L, null, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0, 131006);
            String subtitle = StringResources_androidKt.stringResource(R.string.X1, composer, 0);
            TextStyle subtitleStyle = theme.getTypography(composer, 6).getBodySmall();
            TextKt.text(subtitle, null, theme.getColorScheme(composer, 6).getOnSurfaceVariant(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131066);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit leadingIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(376841606, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$376841606.<anonymous> (WorkshopTabScreen.kt:369)");
            }
            // Same call and flags as trailingIconContent; only the icon source differs, cb6.a
            // instead of sc6.a.
            IconKt.icon(cb6.a(no5.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit plainTextContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(380773501, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$380773501.<anonymous> (WorkshopTabScreen.kt:752)");
            }
            String text = StringResources_androidKt.stringResource(R.string.g0, composer, 0);
            long fontSize = TextUnitKt.getSp(12);
            // Identical to labelTextContent except for the text key, y19.g0 here and y19.d0 there.
            TextKt.text(text, null, 0L, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245742);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit statusTextContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(441919941, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$441919941.<anonymous> (WorkshopTabScreen.kt:584)");
            }
            String text = StringResources_androidKt.stringResource(R.string.y, composer, 0);
            // Like captionTextContent, but with the theme's getOnSurfaceVariant() color,
            // which changes the last flag word to 262122.
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant();
            long fontSize = TextUnitKt.getSp(12);
            TextKt.text(text, null, color, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit secondaryIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(547681063, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$547681063.<anonymous> (WorkshopTabScreen.kt:361)");
            }
            // The icon comes from bb6.a(no5.a), with the same unsized call as the leading and
            // trailing icons.
            IconKt.icon(bb6.a(no5.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit topIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(599155326, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$599155326.<anonymous> (WorkshopTabScreen.kt:358)");
            }
            // Unlike the other unsized icons, this one is built from oo5.a.a through it4.a rather
            // than from no5.a.
            IconKt.icon(it4.a(oo5.a.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit iconTextRowLargeContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(70048572, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$70048572.<anonymous> (WorkshopTabScreen.kt:790)");
            }
            ImageVector icon = al8.a(oo5.a.a);
            Modifier.Companion companion = Modifier.Companion;
            // The largest row: an 18.0F icon, a 4.0F element, and text from e7b.f(13) instead of
            // 12.
            IconKt.icon(icon, null, SizeKt.size(companion, DpKt.getDp(18.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(4.0F)), composer, 6);
            TextKt.text(StringResources_androidKt.stringResource(R.string.f0, composer, 0), null, 0L, null, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245742);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit labelTextContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(770780646, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$770780646.<anonymous> (WorkshopTabScreen.kt:759)");
            }
            String text = StringResources_androidKt.stringResource(R.string.d0, composer, 0);
            long fontSize = TextUnitKt.getSp(12);
            TextKt.text(text, null, 0L, null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245742);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit colorizedTextContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-756375538, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$-756375538.<anonymous> (WorkshopTabScreen.kt:571)");
            }
            String text = StringResources_androidKt.stringResource(R.string.J, composer, 0);
            // Color comes from the theme's getTertiary() and the weight is bold. Both are added
            // to the captionTextContent shape, and the flags become 1597440 and 262058.
            long color = MaterialTheme.INSTANCE.getColorScheme(composer, 6).getTertiary();
            long fontSize = TextUnitKt.getSp(12);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            TextKt.text(text, null, color, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit iconOnlyContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-891840984, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$-891840984.<anonymous> (WorkshopTabScreen.kt:507)");
            }
            // The y04.a icon, sized with 16.0F, is the whole body; there is no spacer or text.
            IconKt.icon(y04.a(oo5.a.a), null, SizeKt.size(Modifier.Companion, DpKt.getDp(16.0F)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit iconTextRowContent(RowScope scope, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2125768467, changed, -1, "com.norbelia.chinese.chess.ui.screens.ComposableSingletons$WorkshopTabScreenKt.lambda$-2125768467.<anonymous> (WorkshopTabScreen.kt:397)");
            }
            // The a74.a icon at 16.0F and a 4.0F element come before the y19.A text, in the same
            // argument layout as the other icon rows.
            ImageVector icon = a74.a(oo5.a.a);
            Modifier.Companion companion = Modifier.Companion;
            IconKt.icon(icon, null, SizeKt.size(companion, DpKt.getDp(16.0F)), 0L, composer, 432, 8);
            SpacerKt.Spacer(SizeKt.width(companion, DpKt.getDp(4.0F)), composer, 6);
            TextKt.text(StringResources_androidKt.stringResource(R.string.A, composer, 0), null, 0L, null, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 24576, 24576, 245742);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the static field directly, so no new wrapper is made per call.
     */
    public final Function3 getIconSpacerText() {
        return iconSpacerText;
    }

    public final Function3 getCaptionText() {
        return captionText;
    }

    public final Function3 getIconTextRow() {
        return iconTextRow;
    }

    public final Function3 getColorizedText() {
        return colorizedText;
    }

    public final Function3 getIconOnly() {
        return iconOnly;
    }

    public final Function3 getCardIconTextRow() {
        return cardIconTextRow;
    }

    /**
     * From here the getters mix Function2 and Function3, and callers must supply the matching lambda
     * shape.
     */
    public final Function2 getSectionSubtitleText() {
        return sectionSubtitleText;
    }

    public final Function2 getSectionHeaderText() {
        return sectionHeaderText;
    }

    public final Function2 getTrailingIcon() {
        return trailingIcon;
    }

    public final Function3 getTitleAndSubtitleColumn() {
        return titleAndSubtitleColumn;
    }

    public final Function2 getLeadingIcon() {
        return leadingIcon;
    }

    public final Function3 getPlainText() {
        return plainText;
    }

    public final Function3 getStatusText() {
        return statusText;
    }

    public final Function2 getSecondaryIcon() {
        return secondaryIcon;
    }

    public final Function2 getTopIcon() {
        return topIcon;
    }

    public final Function3 getIconTextRowLarge() {
        return iconTextRowLarge;
    }

    public final Function3 getLabelText() {
        return labelText;
    }
}
