/*
 * Lists Product entries as a name with a remote image and opens OurProductInDetailsActivity when a
 * row is tapped. getView copies the product's fields into keyed tags on the row layout. The click
 * handler reads those tags back, rebuilds a Product, adds the adapter's category and passes it,
 * together with the adapter-wide position, as intent extras. Because the handler reads tags rather
 * than the captured item, it uses the product last bound to that reused row.
 */
package app.pager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratevan.paintvisualizer.Activity.OurProduct.OurProductInDetailsActivity;
import com.dratevan.paintvisualizer.R;

import app.visualizer.core.ApiEndpoints;
import app.visualizer.core.model.Product;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class DecorativeItemAdapter extends BaseAdapter {
    public ArrayList<Product> items;
    public Context context;
    /**
     * Category and position are fixed per adapter, not per row, so every product opened from this
     * adapter carries the same values.
     */
    public String category;
    public int position;


    public DecorativeItemAdapter(Context context, ArrayList<Product> items, String pCategory, int pPosition) {
        this.context = context;
        this.items = items;
        category = pCategory;
        position = pPosition;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.decorative_items, parent, false);
        }
        final Product item = items.get(position);
        TextView textView = convertView.findViewById(R.id.ColorNameTxt);
        ImageView imageView = convertView.findViewById(R.id.ItemImg);

        textView.setText(item.name);

        // The image URL is the CMS base from ApiEndpoints followed by the product's imageLink; the
        // duco drawable shows until Picasso finishes loading or if loading fails.
        RequestCreator creator = Picasso.with(context)
                .load(ApiEndpoints.cmsUrl + item.imageLink);
        creator.placeholder(R.drawable.duco);
        creator.into(imageView, null);

        LinearLayout productlayout = convertView.findViewById(R.id.productLayout);
        // Keys passed to View.setTag(int, Object) must be resource ids, so string resource ids
        // serve as distinct keys for each field.
        productlayout.setTag(R.string.id, item.id);
        productlayout.setTag(R.string.tag1, item.name);
        productlayout.setTag(R.string.tagimageLink, item.imageLink);
        productlayout.setTag(R.string.tagdescription, item.description);
        productlayout.setTag(R.string.taguses, item.uses);
        productlayout.setTag(R.string.tagtype, item.type);
        productlayout.setTag(R.string.tagcolor, item.color);
        productlayout.setTag(R.string.tagfinish, item.finish);
        productlayout.setTag(R.string.tagrecommended, item.recommended);
        productlayout.setTag(R.string.tagmixingRatio, item.mixingRatio);


        productlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tag goes through toString, so any product field that was null when bound
                // throws NullPointerException here; the id tag must be text that parseInt accepts.
                int id = Integer.parseInt(v.getTag(R.string.id).toString());
                String name = v.getTag(R.string.tag1).toString();
                String imageLink = v.getTag(R.string.tagimageLink).toString();
                String description = v.getTag(R.string.tagdescription).toString();
                String uses = v.getTag(R.string.taguses).toString();
                String type = v.getTag(R.string.tagtype).toString();
                String color = v.getTag(R.string.tagcolor).toString();
                String finish = v.getTag(R.string.tagfinish).toString();
                String recommended = v.getTag(R.string.tagrecommended).toString();
                String mixingRatio = v.getTag(R.string.tagmixingRatio).toString();

                Product product = new Product();
                product.id = id;
                product.name = name;
                product.imageLink = imageLink;
                product.description = description;
                product.uses = uses;
                product.type = type;
                product.color = color;
                product.finish = finish;
                product.recommended = recommended;
                product.mixingRatio = mixingRatio;
                // Category comes from the adapter, not from the row's tags, so it replaces
                // whatever category the bound product had.
                product.category = category;

                Intent intent = new Intent(context, OurProductInDetailsActivity.class);
                // putExtra accepts a Product here only because Product is Serializable or
                // Parcelable; the detail activity reads it under "productList".
                intent.putExtra("productList", product);
                // The qualified this is needed because getView's own position parameter shadows
                // the field, so the extra is the constructor's position, not the tapped row's.
                intent.putExtra("position", DecorativeItemAdapter.this.position);
                context.startActivity(intent);


            }
        });

        return convertView;
    }
}
