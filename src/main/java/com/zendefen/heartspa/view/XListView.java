/*
 * A ListView with a pull-down refresh header and a pull-up load-more footer. While dragging,
 * onTouchEvent grows the header's height or the footer's bottom margin by the finger movement
 * divided by 1.8. On release it starts a refresh if the header is taller than its natural height,
 * or a load if the margin passes 50 pixels, and calls the listener. A Scroller then animates the
 * header or footer back, stepped in computeScroll with mScrollBack naming which one. stopRefresh
 * and stopLoadMore end those states, and the item count from onScroll shows when the footer row is
 * last.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。头部在代码里创建，底部是 XListViewFooter
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** 刷新与加载更多的回调 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	/**
	 * Raw pixels of footer bottom margin, not scaled by density.
	 */
	private final static int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Finger movement is divided by this, so a 90 pixel drag changes the header by 50.
	 */
	private final static float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture position is held; onTouchEvent takes one from the next event.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private int mScrollBack;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private XListViewFooter mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	private int mTotalItemCount;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Goes to super because the override below only stores the caller's listener; this list
		// stays the real listener and forwards each callback.
		super.setOnScrollListener(this);

		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout inner = new LinearLayout(context);
		inner.setOrientation(LinearLayout.VERTICAL);
		inner.setGravity(Gravity.CENTER);
		inner.setPadding(pad, pad, pad, pad);
		mHeaderHint = new TextView(context);
		mHeaderHint.setText("下拉刷新");
		mHeaderTime = new TextView(context);
		mHeaderTime.setTextSize(12);
		inner.addView(mHeaderHint);
		inner.addView(mHeaderTime);
		// Measuring with 0 (unspecified) gives the natural height of hint and time, used as the
		// height a pull must pass to refresh and the height held while refreshing.
		inner.measure(0, 0);
		mHeaderHeight = inner.getMeasuredHeight();

		mHeaderContent = new LinearLayout(context);
		// Bottom gravity makes the content show from its lower edge as the container grows from 0.
		mHeaderContent.setGravity(Gravity.BOTTOM);
		mHeaderContent.addView(inner, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout header = new LinearLayout(context);
		// Height 0 keeps the header closed until a pull gives it a height.
		header.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);

		mFooterView = new XListViewFooter(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次，且在设置适配器之前
		if (!mIsFooterReady) {
			// The flag stops later setAdapter calls from adding the footer a second time.
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Drags also check mEnablePullRefresh, so a disabled header is neither shown nor
		// stretched.
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mFooterView.hide();
			// A drag can still stretch the footer margin, but its state stays unchanged and
			// release starts no load.
			mFooterView.setOnClickListener(null);
		} else {
			// Cleared so a load can start even if the last one was never stopped.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			// Cleared before resetHeaderHeight so the header animates to 0 instead of holding at
			// its natural height.
			mPullRefreshing = false;
			mHeaderHint.setText("下拉刷新");
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText("最近更新：" + time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private int getVisibleHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Negative heights become 0: at 20, a delta of -30 closes the header.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		setVisibleHeight((int) delta + getVisibleHeight());
		if (mEnablePullRefresh && !mPullRefreshing) {
			// While refreshing, the loading text is left as it is.
			mHeaderHint.setText(getVisibleHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
		}
		// Keeps the list at its first row while the header changes height.
		setSelection(0);
	}

	/** 刷新中停在头部高度，否则收起 */
	private void resetHeaderHeight() {
		int height = getVisibleHeight();
		// Returns when the header is already closed, or when it is refreshing and not pulled past
		// its natural height, leaving it where it is.
		if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
			return;
		}
		// With a natural height of 100: refreshing at 150 scrolls back to 100; not refreshing at
		// 80 scrolls to 0.
		int finalHeight = mPullRefreshing ? mHeaderHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// The redraw leads to computeScroll, which applies each animation step.
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// delta is positive for an upward drag; setBottomMargin drops a negative sum, so at 10 a
		// delta of -20 leaves 10.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY
					: XListViewFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// Stops a second onLoadMore while one is pending, such as a footer tap during a
		// pull-started load.
		if (mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// If the down event never arrived here, the first move only records its position, giving a
		// delta of 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header moves when the first row shows and it is either open or the finger goes
			// down; open at 40, an 18 pixel move up takes it to 30.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getVisibleHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (getLastVisiblePosition() == mTotalItemCount - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// The total from onScroll counts the header and footer rows, so the last position
				// is the footer.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		// Up, cancel and every other action end the drag.
		default:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// A release past the natural height starts the refresh once; later releases during
				// it only reset the height.
				if (mEnablePullRefresh && !mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
					mPullRefreshing = true;
					mHeaderHint.setText("正在加载...");
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == mTotalItemCount - 1) {
				if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// The event always goes on to ListView, so normal scrolling and item clicks still work.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLLBACK_HEADER) {
				// computeScrollOffset stays true until the 400 ms scroll ends, and postInvalidate
				// keeps frames coming until then; a reset started during an animation replaces it
				// and may switch mScrollBack.
				setVisibleHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored before forwarding, for the footer checks in onTouchEvent.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
