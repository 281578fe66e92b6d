package popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's list popup: a PopupWindow with a single-choice list of items, whose
 * picks go to the item listener.
 */
public class DateIntervalPopup extends PopupWindow {
    private final ListView list;

    public DateIntervalPopup(Context context) {
        super(context);
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setItems(List<PopupItemModel> items) {
        List<String> texts = new ArrayList<>();
        for (PopupItemModel item : items) {
            texts.add(item.text);
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_single_choice, texts));
        for (int i = 0; i < items.size(); i++) {
            list.setItemChecked(i, items.get(i).checked);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    /** Shows the popup at the offset from the anchor's window's top left. */
    public void showAt(View anchor, int x, int y) {
        showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }
}
