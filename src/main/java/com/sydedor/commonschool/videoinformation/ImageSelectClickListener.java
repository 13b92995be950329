/*
 * Toggles the tapped grid cell's path in activity.pickedPaths and swaps its check mark to match. A
 * path is added only while fewer than PostGridImageActivity.maxCount are picked; removal always
 * succeeds. Each tap, whether it adds, removes or is refused, ends by sending message 0 to
 * activity.uiHandler.
 */
package com.sydedor.commonschool.videoinformation;

import android.view.View;
import android.widget.Toast;

import com.sydedor.ilg.R;

class ImageSelectClickListener implements View.OnClickListener{
	final GridViewHolder holder;
	final ImageGridAdapter adapter;
	final int position;
	ImageSelectClickListener(ImageGridAdapter adapter, int position,
			GridViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		if (adapter.activity.pickedPaths.contains(adapter.displayPaths.get(position))) {
			adapter.activity.pickedPaths.remove(adapter.displayPaths.get(position));
			holder.checkImage.setImageResource(R.drawable.image_select_false);
		}else {
			// The toast fires whenever exactly 9 paths are already picked; whether the add goes
			// ahead is decided separately by maxCount below.
			if (adapter.activity.pickedPaths.size() == 9) {
				Toast.makeText(adapter.activity,adapter.activity.getResources().getString(R.string.choose_most), Toast.LENGTH_SHORT).show();
			}
			//选够就不成加了
			if (adapter.activity.pickedPaths.size() < PostGridImageActivity.maxCount) {
				//adapter.displayPaths.get(position),标示取的当前position
				adapter.activity.pickedPaths.add(adapter.displayPaths.get(position));
				holder.checkImage.setImageResource(R.drawable.image_select_true);
			}
		}
		adapter.activity.uiHandler.sendEmptyMessage(0);
	}
}
