/*
 * Adapter showing topic names that the user toggles, with at most three selected. The list passed
 * in holds the selected names and is edited in place by row clicks, so the caller sees the choices
 * directly. Each row's TextView tag holds the string true or false, and setTrue and setFalse keep
 * that tag in step with the row's look.
 */
package com.zendefen.heartspa.dialog.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.List;

public class TopicDiaLogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    public List<String> list;
    private String[] name;
    private Resources res;

    public TopicDiaLogAdapter(String[] name, Context context, List<String> list) {
        this.name = name;
        this.list = list;
        this.context = context;
        res = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return name.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = inflater.inflate(R.layout.topic_dialog_adapter, null);
            hodler.name = (TextView) convertView
                    .findViewById(R.id.TopicDiaLogAdapter_name);
            // A freshly inflated row starts out marked unselected.
            hodler.name.setTag("false");
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.name.setText(name[position]);
        // A recycled row still drawn as selected goes back to the unselected look first.
        if ("true".equals(hodler.name.getTag())) {
            setFalse(hodler.name);
        }

        // Selection is rebuilt from the list on every bind, so a recycled row shows the state of
        // its new name rather than its old one.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(name[position])) {
                setTrue(hodler.name);
            }
        }
        final ViewHodler clickHodler = hodler;
        hodler.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mName = clickHodler.name.getText().toString();
                // The tag, not the list, decides which way a click toggles; list.remove drops the
                // first matching name.
                if (clickHodler.name.getTag().equals("true")) {
                    list.remove(mName);
                    setFalse(clickHodler.name);
                } else {
                    // Adding is refused once three names are selected: with 3 in the list, a
                    // fourth tap only shows the toast and leaves the row unselected.
                    if (list.size() < 3) {
                        list.add(mName);
                        setTrue(clickHodler.name);
                    } else {
                        ToastUtil.showShortToast(context, "最多3个兴趣话题");
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Selected look: white text on the ok background, with the tag set to true.
     */
    public void setTrue(TextView t) {
        t.setBackgroundResource(R.drawable.others_okbgimg);
        t.setTextColor(res.getColor(R.color.White));
        t.setTag("true");
    }

    /**
     * Unselected look: gray text on the no background, with the tag set to false.
     */
    public void setFalse(TextView t) {
        t.setBackgroundResource(R.drawable.others_nobgimg);
        t.setTextColor(res.getColor(R.color.AGrayWritten));
        t.setTag("false");
    }

    private class ViewHodler {
        public TextView name;
    }

}
