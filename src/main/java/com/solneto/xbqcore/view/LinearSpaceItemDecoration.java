/*
 * Adds a fixed pixel gap between consecutive RecyclerView items by offsetting every item except
 * the first, on its left for horizontal lists or its top for vertical ones.
 */
package com.solneto.xbqcore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private int spaceInPixel;
	private int orientation;

	public LinearSpaceItemDecoration(int spaceInPixel, int orientation) {
		this.spaceInPixel = spaceInPixel;
		this.orientation = orientation;
	}

	public LinearSpaceItemDecoration(int spaceInPixel) {
		this.spaceInPixel = spaceInPixel;
		orientation = LinearLayoutManager.VERTICAL;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Skipping position 0 leaves gaps only between items; a view with NO_POSITION (-1) also
		// gets none.
		if (parent.getChildAdapterPosition(view) > 0) {
			if (orientation == LinearLayoutManager.HORIZONTAL) {
				outRect.left = spaceInPixel;
			} else if (orientation == LinearLayoutManager.VERTICAL) {
				outRect.top = spaceInPixel;
			}
		}
	}
}
