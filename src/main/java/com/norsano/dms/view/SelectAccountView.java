/*
 * One selectable account row with an icon and a name taken from a JSONObject. Taps on frView hand
 * the row and its stored object to SelectItemViewCallback. initView(Drawable, JSONObject) sets
 * both the shown name and the object that is later returned.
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
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class SelectAccountView extends FrameLayout {
    Context                                 context;
    @BindView(R.id.icIcon)
    ImageView                               icIcon;

    @BindView(R.id.tvContent)
    TextView                                tvContent;

    @BindView(R.id.vLine)
    View                                    vLine;

    /**
     * Starts as an empty object, so a tap before initView delivers an empty JSONObject rather than
     * null.
     */
    JSONObject                              content = new JSONObject();

    View                                    rootView;
    SelectItemViewCallback                  callback;


    public SelectAccountView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        initView();
    }

    @OnClick(R.id.frView)
    void onClick(){
        if(callback != null)
            callback.onSelect(this, content);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_select_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Replaces content with object even if it is null. A null icon keeps whatever icon the layout
     * already has. The divider is always hidden for account rows.
     */
    public void initView(Drawable icon, JSONObject object) {
        content = object;
        if(icon!=null)
            icIcon.setImageDrawable(icon);

        tvContent.setText(Utils.getStringFromJSONObject(object, "name"));
        vLine.setVisibility(View.GONE);
    }

    public interface SelectItemViewCallback{
        void onSelect(View v, JSONObject content);
    }
}
