package com.iflytek.elpmobile.hwhelper;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's TabHost shadow, whose getTabWidget looks only in the
 * activity's content view (a fragment's tab host isn't attached yet in onCreateView) and whose
 * tab specs keep no indicator: with no methods of their own, the platform's TabHost code runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Without this nested shadow, the default TabSpec shadow would still apply and tab indicators
     * would be lost.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
