/*
 * Supplies ViewPager pages, one per story in the given list, each a TextView showing that story's
 * description. instantiateItem inflates the page, adds it to the container and returns the view
 * itself as the page key. isViewFromObject matches on that key, and destroyItem removes the view
 * again. The list is kept by reference, so its current size is the page count.
 */
package com.rennevia.hindijokes.adapters;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rennevia.hindijokes.R;
import com.rennevia.hindijokes.modals.StoryModel;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    List<StoryModel> items;
    int actual_position;
    Context context;
    ImageView img;

    LayoutInflater inflater;

    public CustomPagerAdapter(Context context, List<StoryModel> items,int actual_position) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.actual_position=actual_position;
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.pager_item_layout,
                container, false);

        TextView textName = itemView.findViewById(R.id.text);


        textName.setText(items.get(position).getDescription());
        // Lets a long story scroll inside the TextView itself.
        textName.setMovementMethod(new ScrollingMovementMethod());
        container.addView(itemView);

        return itemView;
    }



} // EOF class
