/*
 * Adds pull-up "load more" for a ListView child of a SwipeRefreshLayout, using an XListViewFooter
 * whose bottom margin grows as the user drags past the last item. Layout finds the ListView and
 * registers this class as its scroll listener, which keeps mTotalItemCount current.
 * dispatchTouchEvent tracks the drag and stretches the footer. On release it may start a load
 * through OnLoadListener, and the Scroller then animates the margin back through computeScroll.
 * isLoading stays true after a load starts until setLoading or setIs_end clears it.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.zendefen.heartspa.util.LogUtils;

public class RefreshLayout extends SwipeRefreshLayout implements
		AbsListView.OnScrollListener {

	/**
	 * Called from loadData only when no load is running, and loadData then marks one as running.
	 */
	public interface OnLoadListener {
		public void onLoadMore();
	}

	private OnLoadListener mOnLoadListener;
	private Scroller mScroller; // used for scroll back
	private final int SCROLL_DURATION = 400;
	private ListView mListView;
	/**
	 * -1 means no gesture is in progress; otherwise this holds the rawY of the last event.
	 */
	private int mLastY = -1;
	private int mTotalItemCount;
	private boolean isLoading = false;
	/**
	 * Starts true, so the footer neither stretches nor loads until setIs_end(false) is called.
	 */
	private boolean isEnd = true;
	private final int PULL_LOAD_MORE_DELTA = 80;
	/**
	 * Drag distance is divided by 1.8 to get footer growth, so a 90px upward drag adds 50px of
	 * margin.
	 */
	private final float OFFSET_RADIO = 1.8f; // support iOS like
											// pull feature.
	private XListViewFooter mListViewFooter;
	private boolean isRemove = true;

	public RefreshLayout(Context context) {
		this(context, null);
		initWithContext(context);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);

	}

	public void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		mListViewFooter = new XListViewFooter(context);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 初始化ListView对象
		if (mListView == null) {
			// Children exist only after inflation, so the lookup waits for layout and repeats on
			// each layout until a ListView child is found.
			getListView();
		}
	}

	private void getListView() {
		int childs = getChildCount();
		if (childs > 0) {
			for (int i = 0; i < childs; i++) {
				View childView = getChildAt(i);
				// If several children are ListViews, the last one found is kept, and each of them
				// gets this listener.
				if (childView instanceof ListView) {
					mListView = (ListView) childView;
					mListView.setOnScrollListener(this);
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the first down is recorded; ACTION_UP or ACTION_CANCEL clears it.
			if (mLastY == -1) {
				mLastY = (int) ev.getRawY(); // 记录当前的y点坐标
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mLastY = -1; // reset
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY is measured from the previous move (or the ACTION_DOWN point).
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = (int) ev.getRawY();
			// Dragging down while the footer is out shrinks it, because -deltaY is then negative.
			if (mListView.getLastVisiblePosition() == mTotalItemCount - 1
					&& (mListViewFooter.getBottomMargin() > 0 || deltaY < 0)
					) {
				if(!isEnd){
				updateFooterHeight(-deltaY / OFFSET_RADIO);}
			}
			break;
		}
		// When the gesture ends while the last item is visible, a load starts if the footer is past
		// 80px, then the footer springs back to 0.
		if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
				&& mListView.getLastVisiblePosition() == mTotalItemCount - 1) {
			if (!isEnd && mListViewFooter.getBottomMargin() > PULL_LOAD_MORE_DELTA
					&& !isLoading) {
				loadData();
			}
			// Runs even when a load has just started, so the footer springs back during loading.
			resetFooterHeight();
		}

		return super.dispatchTouchEvent(ev);
	}

	private void loadData() {
		if (mOnLoadListener != null) {
			isLoading = true;
			mOnLoadListener.onLoadMore();
		}
	}

	private void updateFooterHeight(float height) {
		// The footer state follows the new margin: above 80 shows STATE_READY, 80 or less shows
		// STATE_NORMAL. While loading or at the end, only the margin changes.
		int bottomMargin = mListViewFooter.getBottomMargin() + (int) height;
		if (!isEnd && !isLoading) {
			if (bottomMargin > PULL_LOAD_MORE_DELTA) { // 超过80,显示松开加载更多
				mListViewFooter.setState(XListViewFooter.STATE_READY);
			} else {
				mListViewFooter.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		mListViewFooter.setBottomMargin(bottomMargin);
	}

	private void resetFooterHeight() {
		int bottomMargin = mListViewFooter.getBottomMargin();
		if (bottomMargin > 0) {
			// Animates from the current margin to 0 over 400ms, and computeScroll applies each
			// step.
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			mListViewFooter.setBottomMargin(mScroller.getCurrY());
		}
		// Runs even after the scroll has finished, so computeScroll keeps being called on every
		// redraw.
		postInvalidate();
		super.computeScroll();
	}

	public void setLoading(boolean b) {
		isLoading = b;
		try {
			// At the end the footer is hidden and detached. isRemove records that it is detached,
			// so addFooterView runs only once per reattach.
			if (isEnd) {
				mListViewFooter.hide();
				mListViewFooter.setOnClickListener(null);
				mListView.removeFooterView(mListViewFooter);
				isRemove=true;
			} else {
				mListViewFooter.show();
				mListViewFooter.setState(XListViewFooter.STATE_NORMAL);
				mListViewFooter.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isLoading) {
							mListViewFooter
									.setState(XListViewFooter.STATE_READY);
							loadData();
						}
					}
				});
				if(isRemove){
					mListView.addFooterView(mListViewFooter);
					isRemove=false;
				}
			}
		} catch (Exception e) {
			// Any exception is only logged, and isLoading has already been updated.
			LogUtils.e("加载底部加载更多布局出错");
		}
	}

	public void setOnLoadListener(OnLoadListener l) {
		mOnLoadListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_TOUCH_SCROLL:
			break;
		case SCROLL_STATE_IDLE:
			// Stopping a scroll with the last item visible also starts a load, with no drag
			// needed.
			if (!isLoading && view.getLastVisiblePosition() == view.getCount() - 1
					&& !isEnd) {
				mListViewFooter.setState(XListViewFooter.STATE_READY);
				loadData();
			}
			break;
		}
	}

	// AbsListView view : 绑定该监听的listview
	// int firstVisibleItem : 表示在现时屏幕显示的第一个item项目是整个listview的第几项(由0开始计数)
	// int visibleItemCount : 表示在现时屏幕可以见到的item项的个数
	// int totalItemCount : 表示该listview的item项的总个数
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored for dispatchTouchEvent, which compares the last visible position with
		// mTotalItemCount - 1.
		mTotalItemCount = totalItemCount;
	}

	public void setIs_end(boolean is_end) {
		this.isEnd = is_end;
		// is_end is also used as the loading flag: true leaves isLoading true so no load can
		// start, and false clears it and attaches the footer.
		setLoading(is_end);
	}
}
