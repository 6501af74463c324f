/*
 * Displays one contact person from a JSONObject: a title built from formal_name and name, the job
 * title, the phone, and a main-contact badge. Tapping the frView area reports the shown title and
 * the stored object to SelectItemViewCallback.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

public class RepresentInfoItemView extends FrameLayout {

    Context context;
    View rootView;
    @BindView(R.id.tvTitle)
    TextView  tvTitle;
    @BindView(R.id.tvNote)
    TextView  tvNote;
    @BindView(R.id.tvMobilePhone)
    TextView  tvMobilePhone;
    @BindView(R.id.tvNote2)
    TextView  tvNote2;

    SelectItemViewCallback callback;
    /**
     * Null until initView(JSONObject) runs, so a tap before then passes null as the object.
     */
    JSONObject object = null;


    public RepresentInfoItemView(Context context, SelectItemViewCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        initView();
    }


    @OnClick(R.id.frView)
    void onClick(){
        // The name sent is the rendered title text, including any formal prefix.
        if(callback != null)
            callback.onSelect(tvTitle.getText().toString(), object);
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_represent_info_item, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Builds the title as "formal_name: name"; for example, formal "Mr" and name "An" give "Mr:
     * An", and an empty formal_name gives just "An". formalName must not be null here, or isEmpty
     * throws.
     */
    public void initView(JSONObject jsonObject) {
        String formalName = Utils.getStringFromJSONObject(jsonObject, "formal_name");
        String name       = Utils.getStringFromJSONObject(jsonObject, "name");
        tvTitle.setText((formalName.isEmpty() ? "" : formalName+": ") + name);

        tvNote.setText(Utils.getStringFromJSONObject(jsonObject, "job_title"));

        tvMobilePhone.setText(Utils.getStringFromJSONObject(jsonObject, "phone"));

        tvNote2.setText("Liên hệ chính");
        // The badge shows only when is_main reads exactly the string true; any other value hides
        // it with GONE.
        tvNote2.setVisibility(Utils.getStringFromJSONObject(jsonObject, "is_main").equals("true")? View.VISIBLE : View.GONE);

        object = jsonObject;
    }

    public interface SelectItemViewCallback{
        void onSelect(String name, JSONObject object );
    }

}
