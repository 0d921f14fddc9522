/*
 * Plays a 300 ms animation that scales a view's height from 0 to full, with the pivot at its top
 * edge, so it unfolds downward while its width stays at scale 1.
 */
package com.zendefen.heartspa.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 弹出菜单里展开子列表的动画：从顶部向下展开
 */
public class PopWindownAnimotion {

	public static void setAnima(View view) {
		ScaleAnimation animation = new ScaleAnimation(1f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(300);
		view.startAnimation(animation);
	}
}
