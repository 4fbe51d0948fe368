/*
 * Robolectric tests that check the app's resources against its R class. One test compares a
 * generated R.java with the checked-in copy. The others resolve each kind of resource through its
 * R id: values, a layout, a drawable, a menu, an animation, an XML file and the application theme.
 * All of them read through one application Context and its Resources, which are held in fields and
 * so are set up again for each test instance.
 */
package com.galvelio.sjzsg.yueyou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void aaptMakesRJavaItselfFromTheResources() throws Exception {
        // The paths are relative to the working directory, so the test must run from the project
        // root after the generated R.java has been written under target.
        List<String> made = Files.readAllLines(Paths.get("target/generated-r/com/galvelio/sjzsg/yueyou/R.java"));
        List<String> given = Files.readAllLines(Paths.get("src/main/java/com/galvelio/sjzsg/yueyou/R.java"));
        // The first seven lines of the generated file are dropped, so the checked-in R.java must
        // equal the rest line for line; adding or renaming a resource without updating it fails
        // here.
        assertEquals(given, made.subList(7, made.size()));
    }

    @Test
    public void valuesResolveByRIds() {
        assertEquals("yueyou", resources.getString(R.string.app_name));
        assertEquals("支付成功", resources.getString(R.string.fanwei_pay_success));
        assertEquals(Color.RED, resources.getColor(R.color.fanwei_color_hongse, null));
        assertEquals(Color.TRANSPARENT, resources.getColor(R.color.fanwei_color_touming, null));
        // Ten dp is converted with the same display metrics the resources use, and the zero delta
        // demands an exact float match.
        float tenDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        assertEquals(tenDp, resources.getDimension(R.dimen.fanwei_10_dp), 0f);
        assertArrayEquals(new String[] {"朝鲜,850", "赤道几内亚,240"},
                resources.getStringArray(R.array.smssdk_country_group_c));
        // An array resource with no items still resolves, yielding a zero-length array.
        assertEquals(0, resources.getStringArray(R.array.smssdk_country_group_i).length);
    }

    @Test
    public void filesLoadByRIds() throws Exception {
        View layout = LayoutInflater.from(context).inflate(R.layout.main, null);
        assertTrue(layout instanceof FrameLayout);

        Drawable icon = context.getDrawable(R.drawable.app_icon);
        assertEquals(1, icon.getIntrinsicWidth());

        // A PopupMenu anchored on the inflated layout supplies an empty Menu for the inflater to
        // fill.
        Menu menu = new PopupMenu(context, layout).getMenu();
        new MenuInflater(context).inflate(R.menu.main, menu);
        assertEquals(1, menu.size());
        assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());

        Animation spin = AnimationUtils.loadAnimation(context, R.anim.smc_progress);
        assertTrue(spin instanceof RotateAnimation);
        assertEquals(Animation.INFINITE, spin.getRepeatCount());

        XmlResourceParser config = resources.getXml(R.xml.config);
        // The parser's first event is START_DOCUMENT and its second is the root element, so the
        // root of the config XML must be named config.
        assertEquals(XmlPullParser.START_DOCUMENT, config.next());
        assertEquals(XmlPullParser.START_TAG, config.next());
        assertEquals("config", config.getName());
    }

    @Test
    public void appThemeIsTheApplicationsLightTheme() {
        assertEquals(R.style.AppTheme, context.getApplicationInfo().theme);
        TypedValue light = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute; with resolution on, a
        // true boolean attribute arrives in data as a nonzero value.
        assertTrue(context.getTheme().resolveAttribute(android.R.attr.isLightTheme, light, true));
        assertTrue(light.data != 0);
    }
}
