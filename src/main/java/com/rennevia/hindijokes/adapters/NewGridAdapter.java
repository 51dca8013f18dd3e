/*
 * Fills the home grid with one cell per name and routes taps by position. getView reuses recycled
 * cells through a view holder kept in the cell's tag, sets the name and an icon chosen by
 * position, and attaches a click listener. Positions below 29 open ShowStoryActivity with the
 * position and name, while 29, 30 and 31 call MainActivity's about, share and rate methods.
 * showCustomAlertConfirmDialog separately builds a dialog with an image, a message and two
 * buttons.
 */
package com.rennevia.hindijokes.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevia.hindijokes.MainActivity;
import com.rennevia.hindijokes.R;
import com.rennevia.hindijokes.ShowStoryActivity;

public class NewGridAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater=null;

	private String[] names;

	public NewGridAdapter(Context context, String[] names) {

		this.context = context;
		this.names = names;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return names.length;
	}

	public Object getItem(int position) {
		return names[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		MyViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_adapter,
					parent, false);
			holder = new MyViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyViewHolder) convertView.getTag();
		}

		holder.textName.setText(names[position]);
		holder.textName.setSelected(true);

		// Icons follow the same positions as the click handling below: 29, 30 and 31 get their own
		// images, and every other position gets the default.
		if(position == 29) {
			holder.imgIcon.setImageResource(R.drawable.about);
		} else if(position == 30) {
			holder.imgIcon.setImageResource(R.drawable.sharee);
		} else if(position == 31) {
			holder.imgIcon.setImageResource(R.drawable.rate);
		} else {
			holder.imgIcon.setImageResource(R.drawable.laughing);
		}

		// A new listener is set on every bind, replacing the one from the cell's earlier position,
		// so a recycled cell opens the item it now shows; positions above 31 do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(position<29) {
					Intent intent = new Intent(context, ShowStoryActivity.class);
					// ShowStoryActivity adds 1 to this zero-based position to get the story type,
					// e.g. cell 0 loads type 1.
					intent.putExtra("position", position);
					intent.putExtra("title",names[position]);
					context.startActivity(intent);
				}

				// These branches need context to be a MainActivity; any other context throws
				// ClassCastException here.
				if(position == 29) {
					((MainActivity) context).gotoAbout();

				}
				if(position == 30) {
					((MainActivity) context).shareMyApp();
				}

				if(position == 31) {
					((MainActivity) context).rateMyApp();
				}

			}

		});

		return convertView;
	}

	/**
	 * Caches the two child views, so rebinding a recycled cell skips findViewById.
	 */
	private class MyViewHolder {
		TextView textName;
		ImageView imgIcon;
		public MyViewHolder(View item) {
			textName = item.findViewById(R.id.textName);
			imgIcon = item.findViewById(R.id.imgIcon);
		}
	}

	public void showCustomAlertConfirmDialog(String title) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses and outside taps won't close it; the cancel button below dismisses it.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.custom_alert_dialog_layout2);
		TextView textDialog = dialog.findViewById(R.id.text_dialog);
		ImageView imageDialog = dialog
				.findViewById(R.id.image_dialog);

		imageDialog.setVisibility(View.VISIBLE);
		imageDialog.setImageResource(R.drawable.rate);
		textDialog.setText(title);
		Button btnDialog = dialog.findViewById(R.id.btn_dialog);
		Button btnDialogCancel = dialog
				.findViewById(R.id.btn_dialog_cancel);


		btnDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

}
