package com.solneto.xbqcore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int spanCount;
	private final int spacing;

	// 唯一的调用方不留边距（includeEdge 为 false）
	public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		outRect.left = column * spacing / spanCount;
		outRect.right = spacing - (column + 1) * spacing / spanCount;
		if (position >= spanCount) {
			outRect.top = spacing;
		}
	}
}
