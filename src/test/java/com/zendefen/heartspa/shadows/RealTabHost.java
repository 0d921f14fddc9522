package com.zendefen.heartspa.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run, so each tab starts its activity as on a device. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
