/*
 * Supplies a grid with one picture per body part from a fixed array of drawable ids. It also holds
 * two public arrays, one of display names and one of sound resources, in the same order. A grid
 * position n maps to mThumbIds[n], image_name[n] and arr_body_part_sound[n]. getView reuses
 * recycled cells through a holder kept in each view's tag, so the image view is looked up only
 * when a cell is first inflated.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elnedor.learnbodyparts.R;

public class LearnAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The order here fixes what each position means; image_name and arr_body_part_sound keep the
     * same 22 entries in the same order so one index points to the same part in all three.
     */
    public Integer[] mThumbIds = {
            R.drawable.head, R.drawable.hair, R.drawable.forehead, R.drawable.eyes,
            R.drawable.eyebrow, R.drawable.ear, R.drawable.nose, R.drawable.cheek,
            R.drawable.tongue, R.drawable.teeth, R.drawable.lips, R.drawable.neck,
            R.drawable.shoulder, R.drawable.arm, R.drawable.hand, R.drawable.finger,
            R.drawable.stomach, R.drawable.leg, R.drawable.knee, R.drawable.toe,
            R.drawable.foot, R.drawable.heel
    };


    public LearnAdapter(Context c) {
        mContext = c;
    }


    @Override
    public int getCount() {
        // The grid's size comes from this array alone, so adding a part here without adding it to
        // the other two arrays breaks index lookups in them.
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return mThumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
// create a new view
        NewHolder holder;
        // A null convertView means no recycled cell is available, so one is inflated with
        // attachToRoot false and the GridView adds it itself.
        if (convertView == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.learn_grid_item, parent, false);
            holder = new NewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_grid);

            // Keeping the holder in the tag lets a later reuse of this cell skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (NewHolder) convertView.getTag();
        }
        // This runs for new and recycled cells alike, so a reused cell always shows the image for
        // its current position.
        holder.imageView.setImageResource(mThumbIds[position]);
        return convertView;


    }

    public String[] image_name = {"HEAD", "HAIR", "FOREHEAD", "EYES",
            "EYEBROW", "EAR", "NOSE", "CHEEK",
            "TONGUE", "TEETH", "LIPS", "NECK",
            "SHOULDER", "ARM", "HAND", "FINGER",
            "STOMACH", "LEG", "KNEE", "TOE",
            "FOOT", "HEEL"
    };


    public Integer[] arr_body_part_sound = new Integer[]{R.raw.head, R.raw.hair, R.raw.forehead, R.raw.eyes, R.raw.eyebrows, R.raw.ear,
            R.raw.nose, R.raw.cheek, R.raw.tongue, R.raw.teeth, R.raw.lips, R.raw.neck, R.raw.shoulder, R.raw.arm, R.raw.hand, R.raw.finger,
            R.raw.stomach, R.raw.leg, R.raw.knee, R.raw.toe, R.raw.foot, R.raw.heel};

    public class NewHolder {
        public ImageView imageView;
    }
}
