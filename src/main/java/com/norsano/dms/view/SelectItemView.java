/*
 * A selectable text row with an optional icon and divider that reports the shown text to
 * SelectItemViewCallback when frView is tapped. It inflates the same view_select_item layout as
 * SelectAccountView, but carries only a string and lets the caller decide on the divider.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsano.dms.R;

public class SelectItemView extends FrameLayout {
    Context                                 context;
    @BindView(R.id.icIcon)
    ImageView                               icIcon;

    @BindView(R.id.tvContent)
    TextView                                tvContent;

    @BindView(R.id.vLine)
    View                                    vLine;

    View                                    rootView;
    SelectItemViewCallback                  callback;


    public SelectItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        initView();
    }

    @OnClick(R.id.frView)
    void onClick(){
        // The text sent is read back from tvContent, so it is whatever initView last set, or the
        // layout's default before that.
        if(callback != null)
            callback.onSelect(this, tvContent.getText().toString());
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_select_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * A null icon leaves the layout's icon as it is; hasLine false removes the divider with GONE.
     */
    public void initView(Drawable icon, String text, boolean hasLine) {
        if(icon!=null)
            icIcon.setImageDrawable(icon);

        tvContent.setText(text);
        vLine.setVisibility(hasLine ? View.VISIBLE : View.GONE);
    }

    public interface SelectItemViewCallback{
        void onSelect(View v, String text);
    }
}
