/*
 * Binds a garment-measurement record and a shoe-size record to a scrolling screen of rows and sets
 * each row's visibility and text. setData and setHeader store their argument, raise a dirty bit
 * under the object's lock and ask for a rebind. executeBindings takes and clears those bits, reads
 * every getter once, and hides a row unless its value is non-null and non-empty. invalidateAll,
 * which the constructor calls, sets the bit that forces a full pass, and only that pass applies
 * typefaces through BaseLineMeasurementsActivity.applyTypeface. dirtyFlags and dirtyFlags2 are the
 * shared state between the setters, executeBindings, hasPendingBindings and invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.GarmentMeasurements;
import app.model.ShoeSizeRecord;

import com.dalbenia.srigayatri.activity.BaseLineMeasurementsActivity;
import com.dalbenia.srigayatri.activity.R;

/**
 * Holds one final reference per view that executeBindings writes, taken from the slot array in the
 * constructor, and keeps the two bound models in public fields that executeBindings reads.
 */
public class MeasurementsBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Measurement model last passed to setData; it may be null, and executeBindings then blanks
     * every measurement text.
     */
    public GarmentMeasurements data;
    /**
     * Shoe-size model last passed to setHeader; when null, both shoe texts are blanked and the
     * no-shoe-size message is shown.
     */
    public ShoeSizeRecord header;
    /**
     * Pending-change bits: 1 marks new data, 2 marks a new header, and 4 marks a full pass that
     * also sets typefaces. executeBindings also ORs many higher bits into its local copy.
     */
    public long dirtyFlags = -1L;
    /**
     * Second word of pending bits; executeBindings sets bit 0 of its local copy when the trouser
     * length is non-null.
     */
    public long dirtyFlags2 = -1L;
    /**
     * Centimetre containers like this one are only looked up in the constructor and are never
     * changed by executeBindings.
     */
    public final LinearLayout actualBottomSizeInCmLayout;
    /**
     * Row containers like this one get GONE (8) or VISIBLE (0) in executeBindings, depending on
     * whether their value text is empty.
     */
    public final LinearLayout actualBottomSizeLayout;
    public final LinearLayout actualTopSizeInCmLayout;
    public final LinearLayout actualTopSizeLayout;
    public final LinearLayout backLengthInCmLayout;
    public final LinearLayout backLengthLayout;
    public final LinearLayout chestInCmLayout;
    public final LinearLayout chestLayout;
    public final LinearLayout fullSleeveInCmLayout;
    public final LinearLayout fullSleeveLayout;
    public final LinearLayout halfSleeveInCmLayout;
    public final LinearLayout halfSleeveLayout;
    public final LinearLayout kneeLengthInCmLayout;
    public final LinearLayout kneeLengthLayout;
    public final LinearLayout kurthiInCmLayout;
    public final LinearLayout kurthiLayout;
    public final LinearLayout muscleInCmLayout;
    public final LinearLayout muscleLayout;
    public final LinearLayout pinaforeLengthInCmLayout;
    public final LinearLayout pinaforeLengthLayout;
    public final LinearLayout shoeSizeInCmLayout;
    public final LinearLayout shoeSizeLayout;
    public final LinearLayout skirtInCmLayout;
    public final LinearLayout skirtLayout;
    public final LinearLayout totalLengthInCmLayout;
    public final LinearLayout totalLengthLayout;
    public final LinearLayout trouserLengthInCmLayout;
    public final LinearLayout trouserLengthLayout;
    public final LinearLayout waistInCmLayout;
    public final LinearLayout waistLayout;
    /**
     * Root view of the layout at slot 0; it gets passed to setRootTag in the constructor.
     */
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView backLengthLabelText;
    public final TextView backLengthCmLabelText;
    public final TextView halfSleeveLabelText;
    public final TextView halfSleeveCmLabelText;
    /**
     * Shown or hidden by the value that GarmentMeasurements.resolveFlag returns for "nodata".
     */
    public final TextView noDataText;
    public final TextView fullSleeveLabelText;
    public final TextView fullSleeveCmLabelText;
    public final TextView waistLabelText;
    public final TextView waistCmLabelText;
    /**
     * Outer container of all measurement rows, whose visibility comes from resolveFlag("data").
     */
    public final LinearLayout dataLayout;
    public final TextView kneeLengthLabelText;
    public final TextView kneeLengthCmLabelText;
    public final TextView trouserLengthLabelText;
    public final TextView trouserLengthCmLabelText;
    public final TextView headerLabelText;
    public final TextView pinaforeLengthLabelText;
    public final TextView pinaforeLengthCmLabelText;
    public final TextView actualBottomSizeLabelText;
    public final TextView actualBottomSizeCmLabelText;
    public final TextView actualTopSizeLabelText;
    public final TextView actualTopSizeCmLabelText;
    public final TextView muscleLabelText;
    public final TextView muscleCmLabelText;
    public final TextView skirtLabelText;
    public final TextView skirtCmLabelText;
    public final TextView kurthiLabelText;
    public final TextView kurthiCmLabelText;
    public final TextView chestLabelText;
    public final TextView totalLengthLabelText;
    /**
     * Label in the total-length row's centimetre position, which has no value text of its own; it
     * is set in bold.
     */
    public final TextView totalLengthCmText;
    /**
     * Visible only when the shoe size is null or empty, the exact opposite of shoeSizeLayout.
     */
    public final TextView noShoeSizeText;
    /**
     * Receives the same visibility as shoeSizeLayout, so the shoe details show only when a shoe
     * size has been entered.
     */
    public final LinearLayout shoeDetailsLayout;
    public final TextView shoeDetailsLabelText;
    public final TextView shoeSizeLabelText;
    public final TextView chestCmLabelText;
    public final TextView pinaforeLengthCmValueText;
    public final TextView actualBottomSizeValueText;
    public final TextView actualBottomSizeCmValueText;
    public final TextView actualTopSizeValueText;
    public final TextView chestCmValueText;
    public final TextView backLengthValueText;
    public final TextView headerValueText;
    public final TextView chestValueText;
    public final TextView halfSleeveCmValueText;
    public final TextView fullSleeveValueText;
    public final TextView backLengthCmValueText;
    public final TextView halfSleeveValueText;
    public final TextView waistCmValueText;
    public final TextView kneeLengthValueText;
    public final TextView skirtCmValueText;
    public final TextView kurthiValueText;
    public final TextView actualTopSizeCmValueText;
    public final TextView muscleValueText;
    public final TextView trouserLengthCmValueText;
    public final TextView pinaforeLengthValueText;
    public final TextView shoeDetailsValueText;
    public final TextView shoeSizeValueText;
    public final TextView muscleCmValueText;
    public final TextView skirtValueText;
    public final TextView kurthiCmValueText;
    public final TextView totalLengthValueText;
    public final TextView kneeLengthCmValueText;
    public final TextView trouserLengthValueText;
    public final TextView fullSleeveCmValueText;
    public final TextView waistValueText;

    static {
        // Each entry pairs an R.id with a slot number; mapBindings stores the matching view at
        // that slot, so a slot here must not clash with a tagged slot from 0 to 81.
        sViewsWithIds.put(R.id.ll_chest_in_cm, 82);
        sViewsWithIds.put(R.id.ll_back_length_in_cm, 83);
        sViewsWithIds.put(R.id.ll_half_sleeve_in_cn, 84);
        sViewsWithIds.put(R.id.ll_full_sleeve_in_cm, 85);
        sViewsWithIds.put(R.id.ll_waist_in_cm, 86);
        sViewsWithIds.put(R.id.ll_knee_length_in_cm, 87);
        sViewsWithIds.put(R.id.ll_trouser_length_in_cm, 88);
        sViewsWithIds.put(R.id.ll_pinafore_length_in_cm, 89);
        sViewsWithIds.put(R.id.ll_actual_bottom_size_in_cm, 90);
        sViewsWithIds.put(R.id.ll_actual_top_size_in_cm, 91);
        sViewsWithIds.put(R.id.ll_muscle_in_cm, 92);
        sViewsWithIds.put(R.id.ll_skirt_in_cm, 93);
        sViewsWithIds.put(R.id.ll_kurthi_in_cm, 94);
        sViewsWithIds.put(R.id.ll_total_length_in_size_in_cm, 95);
        sViewsWithIds.put(R.id.ll_shoe_size_in_cm, 96);
    }

    /**
     * Builds the binding over an inflated root by placing every bound view in a 97-slot array,
     * copying the slots to fields, clearing tags and then scheduling a first full pass.
     */
    public MeasurementsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 0 tells the base class that this binding observes no local fields, so
        // changes arrive only through the setters.
        super(bindingComponent, root, 0);
        // 97 is one more than the highest slot used (96), so the array has room for every tagged
        // view and every id-mapped container.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 97, sIncludes, sViewsWithIds);
        // Each row follows the same slot pattern of row container, label, value, centimetre label
        // and centimetre value, for example chest at 6, 7, 8, 9 and 10, with its centimetre
        // container at 82 from sViewsWithIds.
        this.actualBottomSizeInCmLayout = (LinearLayout) bindings[90];
        this.actualBottomSizeLayout = (LinearLayout) bindings[46];
        // Binding tags are cleared once the view has been mapped, so they no longer show through
        // View.getTag; views found by id keep their tags.
        this.actualBottomSizeLayout.setTag(null);
        this.actualTopSizeInCmLayout = (LinearLayout) bindings[91];
        this.actualTopSizeLayout = (LinearLayout) bindings[51];
        this.actualTopSizeLayout.setTag(null);
        this.backLengthInCmLayout = (LinearLayout) bindings[83];
        this.backLengthLayout = (LinearLayout) bindings[11];
        this.backLengthLayout.setTag(null);
        this.chestInCmLayout = (LinearLayout) bindings[82];
        this.chestLayout = (LinearLayout) bindings[6];
        this.chestLayout.setTag(null);
        this.fullSleeveInCmLayout = (LinearLayout) bindings[85];
        this.fullSleeveLayout = (LinearLayout) bindings[21];
        this.fullSleeveLayout.setTag(null);
        this.halfSleeveInCmLayout = (LinearLayout) bindings[84];
        this.halfSleeveLayout = (LinearLayout) bindings[16];
        this.halfSleeveLayout.setTag(null);
        this.kneeLengthInCmLayout = (LinearLayout) bindings[87];
        this.kneeLengthLayout = (LinearLayout) bindings[31];
        this.kneeLengthLayout.setTag(null);
        this.kurthiInCmLayout = (LinearLayout) bindings[94];
        this.kurthiLayout = (LinearLayout) bindings[66];
        this.kurthiLayout.setTag(null);
        this.muscleInCmLayout = (LinearLayout) bindings[92];
        this.muscleLayout = (LinearLayout) bindings[56];
        this.muscleLayout.setTag(null);
        this.pinaforeLengthInCmLayout = (LinearLayout) bindings[89];
        this.pinaforeLengthLayout = (LinearLayout) bindings[41];
        this.pinaforeLengthLayout.setTag(null);
        this.shoeSizeInCmLayout = (LinearLayout) bindings[96];
        this.shoeSizeLayout = (LinearLayout) bindings[79];
        this.shoeSizeLayout.setTag(null);
        this.skirtInCmLayout = (LinearLayout) bindings[93];
        this.skirtLayout = (LinearLayout) bindings[61];
        this.skirtLayout.setTag(null);
        this.totalLengthInCmLayout = (LinearLayout) bindings[95];
        this.totalLengthLayout = (LinearLayout) bindings[71];
        this.totalLengthLayout.setTag(null);
        this.trouserLengthInCmLayout = (LinearLayout) bindings[88];
        this.trouserLengthLayout = (LinearLayout) bindings[36];
        this.trouserLengthLayout.setTag(null);
        this.waistInCmLayout = (LinearLayout) bindings[86];
        this.waistLayout = (LinearLayout) bindings[26];
        this.waistLayout.setTag(null);
        // Slots 0 to 5 are the fixed header of the screen: scroll view, title, no-data text, data
        // container, header label and header value.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.backLengthLabelText = (TextView) bindings[12];
        this.backLengthLabelText.setTag(null);
        this.backLengthCmLabelText = (TextView) bindings[14];
        this.backLengthCmLabelText.setTag(null);
        this.halfSleeveLabelText = (TextView) bindings[17];
        this.halfSleeveLabelText.setTag(null);
        this.halfSleeveCmLabelText = (TextView) bindings[19];
        this.halfSleeveCmLabelText.setTag(null);
        this.noDataText = (TextView) bindings[2];
        this.noDataText.setTag(null);
        this.fullSleeveLabelText = (TextView) bindings[22];
        this.fullSleeveLabelText.setTag(null);
        this.fullSleeveCmLabelText = (TextView) bindings[24];
        this.fullSleeveCmLabelText.setTag(null);
        this.waistLabelText = (TextView) bindings[27];
        this.waistLabelText.setTag(null);
        this.waistCmLabelText = (TextView) bindings[29];
        this.waistCmLabelText.setTag(null);
        this.dataLayout = (LinearLayout) bindings[3];
        this.dataLayout.setTag(null);
        this.kneeLengthLabelText = (TextView) bindings[32];
        this.kneeLengthLabelText.setTag(null);
        this.kneeLengthCmLabelText = (TextView) bindings[34];
        this.kneeLengthCmLabelText.setTag(null);
        this.trouserLengthLabelText = (TextView) bindings[37];
        this.trouserLengthLabelText.setTag(null);
        this.trouserLengthCmLabelText = (TextView) bindings[39];
        this.trouserLengthCmLabelText.setTag(null);
        this.headerLabelText = (TextView) bindings[4];
        this.headerLabelText.setTag(null);
        this.pinaforeLengthLabelText = (TextView) bindings[42];
        this.pinaforeLengthLabelText.setTag(null);
        this.pinaforeLengthCmLabelText = (TextView) bindings[44];
        this.pinaforeLengthCmLabelText.setTag(null);
        this.actualBottomSizeLabelText = (TextView) bindings[47];
        this.actualBottomSizeLabelText.setTag(null);
        this.actualBottomSizeCmLabelText = (TextView) bindings[49];
        this.actualBottomSizeCmLabelText.setTag(null);
        this.actualTopSizeLabelText = (TextView) bindings[52];
        this.actualTopSizeLabelText.setTag(null);
        this.actualTopSizeCmLabelText = (TextView) bindings[54];
        this.actualTopSizeCmLabelText.setTag(null);
        this.muscleLabelText = (TextView) bindings[57];
        this.muscleLabelText.setTag(null);
        this.muscleCmLabelText = (TextView) bindings[59];
        this.muscleCmLabelText.setTag(null);
        this.skirtLabelText = (TextView) bindings[62];
        this.skirtLabelText.setTag(null);
        this.skirtCmLabelText = (TextView) bindings[64];
        this.skirtCmLabelText.setTag(null);
        this.kurthiLabelText = (TextView) bindings[67];
        this.kurthiLabelText.setTag(null);
        this.kurthiCmLabelText = (TextView) bindings[69];
        this.kurthiCmLabelText.setTag(null);
        this.chestLabelText = (TextView) bindings[7];
        this.chestLabelText.setTag(null);
        this.totalLengthLabelText = (TextView) bindings[72];
        this.totalLengthLabelText.setTag(null);
        this.totalLengthCmText = (TextView) bindings[74];
        this.totalLengthCmText.setTag(null);
        // Slots 75 to 81 make up the shoe block: no-shoe-size message, details container with
        // label and value, then size container with label and value.
        this.noShoeSizeText = (TextView) bindings[75];
        this.noShoeSizeText.setTag(null);
        this.shoeDetailsLayout = (LinearLayout) bindings[76];
        this.shoeDetailsLayout.setTag(null);
        this.shoeDetailsLabelText = (TextView) bindings[77];
        this.shoeDetailsLabelText.setTag(null);
        this.shoeSizeLabelText = (TextView) bindings[80];
        this.shoeSizeLabelText.setTag(null);
        this.chestCmLabelText = (TextView) bindings[9];
        this.chestCmLabelText.setTag(null);
        this.pinaforeLengthCmValueText = (TextView) bindings[45];
        this.pinaforeLengthCmValueText.setTag(null);
        this.actualBottomSizeValueText = (TextView) bindings[48];
        this.actualBottomSizeValueText.setTag(null);
        this.actualBottomSizeCmValueText = (TextView) bindings[50];
        this.actualBottomSizeCmValueText.setTag(null);
        this.actualTopSizeValueText = (TextView) bindings[53];
        this.actualTopSizeValueText.setTag(null);
        this.chestCmValueText = (TextView) bindings[10];
        this.chestCmValueText.setTag(null);
        this.backLengthValueText = (TextView) bindings[13];
        this.backLengthValueText.setTag(null);
        this.headerValueText = (TextView) bindings[5];
        this.headerValueText.setTag(null);
        this.chestValueText = (TextView) bindings[8];
        this.chestValueText.setTag(null);
        this.halfSleeveCmValueText = (TextView) bindings[20];
        this.halfSleeveCmValueText.setTag(null);
        this.fullSleeveValueText = (TextView) bindings[23];
        this.fullSleeveValueText.setTag(null);
        this.backLengthCmValueText = (TextView) bindings[15];
        this.backLengthCmValueText.setTag(null);
        this.halfSleeveValueText = (TextView) bindings[18];
        this.halfSleeveValueText.setTag(null);
        this.waistCmValueText = (TextView) bindings[30];
        this.waistCmValueText.setTag(null);
        this.kneeLengthValueText = (TextView) bindings[33];
        this.kneeLengthValueText.setTag(null);
        this.skirtCmValueText = (TextView) bindings[65];
        this.skirtCmValueText.setTag(null);
        this.kurthiValueText = (TextView) bindings[68];
        this.kurthiValueText.setTag(null);
        this.actualTopSizeCmValueText = (TextView) bindings[55];
        this.actualTopSizeCmValueText.setTag(null);
        this.muscleValueText = (TextView) bindings[58];
        this.muscleValueText.setTag(null);
        this.trouserLengthCmValueText = (TextView) bindings[40];
        this.trouserLengthCmValueText.setTag(null);
        this.pinaforeLengthValueText = (TextView) bindings[43];
        this.pinaforeLengthValueText.setTag(null);
        this.shoeDetailsValueText = (TextView) bindings[78];
        this.shoeDetailsValueText.setTag(null);
        this.shoeSizeValueText = (TextView) bindings[81];
        this.shoeSizeValueText.setTag(null);
        this.muscleCmValueText = (TextView) bindings[60];
        this.muscleCmValueText.setTag(null);
        this.skirtValueText = (TextView) bindings[63];
        this.skirtValueText.setTag(null);
        this.kurthiCmValueText = (TextView) bindings[70];
        this.kurthiCmValueText.setTag(null);
        this.totalLengthValueText = (TextView) bindings[73];
        this.totalLengthValueText.setTag(null);
        this.kneeLengthCmValueText = (TextView) bindings[35];
        this.kneeLengthCmValueText.setTag(null);
        this.trouserLengthValueText = (TextView) bindings[38];
        this.trouserLengthValueText.setTag(null);
        this.fullSleeveCmValueText = (TextView) bindings[25];
        this.fullSleeveCmValueText.setTag(null);
        this.waistValueText = (TextView) bindings[28];
        this.waistValueText.setTag(null);
        // Registers this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Sets dirtyFlags to 4 and requests a rebind, so the first executeBindings fills both
        // model sections and applies every typeface.
        invalidateAll();
    }

    /**
     * Replaces the measurement model; the next executeBindings refreshes all measurement rows, the
     * header value and both data visibilities.
     */
    public void setData(@Nullable GarmentMeasurements data2) {
        this.data = data2;
        synchronized (this) {
            // Raises bit 1 under the lock that executeBindings uses for its snapshot, so a call
            // made during a bind stays pending for the next pass rather than being lost.
            this.dirtyFlags |= 1;
        }
        // Tells property observers that property id 2 changed.
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it now, so several setter calls before the
        // next frame fold into one pass.
        super.requestRebind();
    }

    /**
     * Replaces the shoe-size model; the next executeBindings refreshes the shoe texts and the
     * three shoe-related visibilities.
     */
    public void setHeader(@Nullable ShoeSizeRecord header2) {
        this.header = header2;
        synchronized (this) {
            // Bit 2 is caught by the mask 6 in executeBindings and is missed by the mask 5, so
            // only the shoe section runs.
            this.dirtyFlags |= 2;
        }
        // Tells property observers that property id 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty2;
        long dirty;
        // Takes a copy of both words and clears them in one locked step, so a setter running on
        // another thread either lands in this copy or marks the next pass, never neither.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirty2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // Reads the fields into locals once, so a setter that changes a field midway cannot mix
        // two records in one pass.
        GarmentMeasurements data2 = this.data;
        ShoeSizeRecord header2 = this.header;
        // Starts at 1 and is cleared later unless the total length has been checked as non-empty;
        // every other row's flag is set from zero.
        int totalLengthNotEmpty = 1;
        String shoeSize = null;
        // Holds 0 (VISIBLE) and supplies the no-shoe-size message's visibility when no shoe size
        // exists.
        int visible = 0;
        // Mask 5 combines bit 1 (setData) and bit 4 (full pass); a header change by itself leaves
        // this section skipped.
        long dataDirty = dirty & 5L;
        int muscleNonNull;
        int totalLengthNonNull;
        int actualTopSizeNonNull;
        int backLengthNonNull;
        int fullSleeveNonNull;
        int waistNonNull;
        int trouserLengthNonNull;
        int chestNonNull;
        int skirtNonNull;
        int actualBottomSizeNonNull;
        int kneeLengthNonNull;
        int halfSleeveNonNull;
        int pinaforeLengthNonNull;
        int kurthiNonNull;
        String backLengthCm;
        int noDataVisibility;
        String skirtCm;
        int dataVisibility;
        String kurthiCm;
        String halfSleeveCm;
        String waistCm;
        String fullSleeveCm;
        String muscleCm;
        String pinaforeLengthCm;
        String chestCm;
        String actualTopSizeCm;
        String headerValue;
        String kneeLengthCm;
        String actualBottomSizeCm;
        String trouserLengthCm;
        String waist;
        String trouserLength;
        String totalLength;
        String actualBottomSize;
        String halfSleeve;
        String skirt;
        String muscle;
        String actualTopSize;
        String chest;
        String kurthi;
        String kneeLength;
        String backLength;
        String pinaforeLength;
        String fullSleeve;
        // Every string and flag that the view writes need is assigned in both branches, so the
        // later view writes never read an unassigned value.
        if (dataDirty != 0L) {
            // Reads each getter exactly once; all of the row logic below works on these locals.
            if (data2 != null) {
                // The resolveFlag result goes straight into setVisibility, so it has to be one of
                // View's visibility constants such as 0 or 8.
                noDataVisibility = data2.resolveFlag("nodata");
                skirtCm = data2.getSkirtCm();
                kurthiCm = data2.getKurthiCm();
                muscle = data2.getMuscle();
                totalLength = data2.getTotalLength();
                halfSleeveCm = data2.getHalfSleeveCm();
                actualTopSize = data2.getActualTopSize();
                backLength = data2.getBackLength();
                waistCm = data2.getWaistCm();
                fullSleeve = data2.getFullSleeve();
                waist = data2.getWaist();
                trouserLength = data2.getTrouserLength();
                fullSleeveCm = data2.getFullSleeveCm();
                chest = data2.getChest();
                skirt = data2.getSkirt();
                muscleCm = data2.getMuscleCm();
                pinaforeLengthCm = data2.getPinaforeLengthCm();
                actualBottomSize = data2.getActualBottomSize();
                chestCm = data2.getChestCm();
                kneeLength = data2.getKneeLength();
                actualTopSizeCm = data2.getActualTopSizeCm();
                halfSleeve = data2.getHalfSleeve();
                headerValue = data2.getHeaderValue();
                kneeLengthCm = data2.getKneeLengthCm();
                actualBottomSizeCm = data2.getActualBottomSizeCm();
                pinaforeLength = data2.getPinaforeLength();
                kurthi = data2.getKurthi();
                trouserLengthCm = data2.getTrouserLengthCm();
                dataVisibility = data2.resolveFlag("data");
                backLengthCm = data2.getBackLengthCm();
            } else {
                // If there is no model, every text is null and both container visibilities fall
                // back to 0, which Android treats as VISIBLE.
                backLengthCm = null;
                skirtCm = null;
                kurthiCm = null;
                muscle = null;
                totalLength = null;
                halfSleeveCm = null;
                actualTopSize = null;
                backLength = null;
                waistCm = null;
                fullSleeve = null;
                waist = null;
                trouserLength = null;
                fullSleeveCm = null;
                chest = null;
                skirt = null;
                muscleCm = null;
                pinaforeLengthCm = null;
                actualBottomSize = null;
                chestCm = null;
                kneeLength = null;
                actualTopSizeCm = null;
                halfSleeve = null;
                headerValue = null;
                kneeLengthCm = null;
                actualBottomSizeCm = null;
                pinaforeLength = null;
                kurthi = null;
                trouserLengthCm = null;
                noDataVisibility = 0;
                dataVisibility = 0;
            }
            // First test for each row: whether the value is non-null. A null value ends in a
            // hidden row whatever comes next.
            if (muscle != null) {
                muscleNonNull = 1;
            } else {
                muscleNonNull = 0;
            }
            if (totalLength != null) {
                totalLengthNonNull = 1;
            } else {
                totalLengthNonNull = 0;
            }
            if (actualTopSize != null) {
                actualTopSizeNonNull = 1;
            } else {
                actualTopSizeNonNull = 0;
            }
            if (backLength != null) {
                backLengthNonNull = 1;
            } else {
                backLengthNonNull = 0;
            }
            if (fullSleeve != null) {
                fullSleeveNonNull = 1;
            } else {
                fullSleeveNonNull = 0;
            }
            if (waist != null) {
                waistNonNull = 1;
            } else {
                waistNonNull = 0;
            }
            if (trouserLength != null) {
                trouserLengthNonNull = 1;
            } else {
                trouserLengthNonNull = 0;
            }
            if (chest != null) {
                chestNonNull = 1;
            } else {
                chestNonNull = 0;
            }
            if (skirt != null) {
                skirtNonNull = 1;
            } else {
                skirtNonNull = 0;
            }
            if (actualBottomSize != null) {
                actualBottomSizeNonNull = 1;
            } else {
                actualBottomSizeNonNull = 0;
            }
            if (kneeLength != null) {
                kneeLengthNonNull = 1;
            } else {
                kneeLengthNonNull = 0;
            }
            if (halfSleeve != null) {
                halfSleeveNonNull = 1;
            } else {
                halfSleeveNonNull = 0;
            }
            if (pinaforeLength != null) {
                pinaforeLengthNonNull = 1;
            } else {
                pinaforeLengthNonNull = 0;
            }
            if (kurthi != null) {
                kurthiNonNull = 1;
            } else {
                kurthiNonNull = 0;
            }
            // For each row, one of two bits goes into the local dirty word according to the
            // non-null result; for muscle it is 4194304 (bit 22) when present and 2097152 (bit 21)
            // when absent. The emptiness check below tests the "present" bit.
            if (dataDirty != 0L) {
                dirty |= muscleNonNull != 0 ? 4194304L : 2097152L;
            }
            // No bit ORed in here overlaps the low three bits, so this mask 5 test repeats the
            // first one and stays true throughout the block.
            if ((dirty & 5L) != 0L) {
                dirty |= totalLengthNonNull != 0 ? 268435456L : 134217728L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= actualTopSizeNonNull != 0 ? 67108864L : 33554432L;
            }
            if ((dirty & 5L) != 0L) {
                if (backLengthNonNull != 0) {
                    dirty |= 0x10000000000L;
                } else {
                    dirty |= 0x8000000000L;
                }
            }
            if ((dirty & 5L) != 0L) {
                if (fullSleeveNonNull != 0) {
                    dirty |= 0x1000000000L;
                } else {
                    dirty |= 0x800000000L;
                }
            }
            if ((dirty & 5L) != 0L) {
                dirty |= waistNonNull != 0 ? 16777216L : 8388608L;
            }
            if ((dirty & 5L) != 0L) {
                // the trouser length flag does not fit in the first word
                if (trouserLengthNonNull != 0) {
                    // A non-null trouser length records its bit in the second word, and the
                    // emptiness check later tests dirty2 & 1 for it.
                    dirty2 |= 1L;
                } else {
                    // The null case sets the sign bit of the first word, 0x8000000000000000, which
                    // serves only as a flag here.
                    dirty |= 0x8000000000000000L;
                }
            }
            if ((dirty & 5L) != 0L) {
                dirty |= chestNonNull != 0 ? 17179869184L : 8589934592L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= skirtNonNull != 0 ? 17592186044416L : 8796093022208L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= actualBottomSizeNonNull != 0 ? 1125899906842624L : 562949953421312L;
            }
            if ((dirty & 5L) != 0L) {
                if (kneeLengthNonNull != 0) {
                    dirty |= 0x4000000000L;
                } else {
                    dirty |= 0x2000000000L;
                }
            }
            if ((dirty & 5L) != 0L) {
                if (halfSleeveNonNull != 0) {
                    dirty |= 0x40000L;
                } else {
                    dirty |= 0x20000L;
                }
            }
            if ((dirty & 5L) != 0L) {
                if (pinaforeLengthNonNull != 0) {
                    dirty |= 0x40L;
                } else {
                    dirty |= 0x20L;
                }
            }
            if ((dirty & 5L) != 0L) {
                if (kurthiNonNull != 0) {
                    dirty |= 0x10000000000000L;
                } else {
                    dirty |= 0x8000000000000L;
                }
            }
        } else {
            // No measurement update is pending; these defaults are never written to views, since
            // the writes sit behind the same mask 5 test.
            trouserLength = null;
            pinaforeLength = null;
            kurthi = null;
            backLength = null;
            kneeLength = null;
            halfSleeve = null;
            fullSleeve = null;
            actualBottomSize = null;
            actualTopSize = null;
            waist = null;
            muscle = null;
            chest = null;
            skirt = null;
            totalLength = null;
            skirtCm = null;
            kurthiCm = null;
            halfSleeveCm = null;
            waistCm = null;
            fullSleeveCm = null;
            muscleCm = null;
            pinaforeLengthCm = null;
            chestCm = null;
            actualTopSizeCm = null;
            headerValue = null;
            kneeLengthCm = null;
            actualBottomSizeCm = null;
            trouserLengthCm = null;
            backLengthCm = null;
            // With every non-null flag at 0, the emptiness checks below all come out as 0 in this
            // case.
            muscleNonNull = 0;
            totalLengthNonNull = 0;
            actualTopSizeNonNull = 0;
            backLengthNonNull = 0;
            fullSleeveNonNull = 0;
            waistNonNull = 0;
            trouserLengthNonNull = 0;
            chestNonNull = 0;
            skirtNonNull = 0;
            actualBottomSizeNonNull = 0;
            kneeLengthNonNull = 0;
            halfSleeveNonNull = 0;
            pinaforeLengthNonNull = 0;
            kurthiNonNull = 0;
            dataVisibility = 0;
            noDataVisibility = 0;
        }
        // Mask 6 combines bit 2 (setHeader) and bit 4 (full pass).
        long headerDirty = dirty & 6L;
        int shoeSizeNonNull;
        String shoeDetails;
        if (headerDirty != 0L) {
            // With a null header, shoeSize keeps its initial null and only shoeDetails has to be
            // cleared.
            if (header2 != null) {
                shoeSize = header2.getShoeSize();
                shoeDetails = header2.getShoeDetails();
            } else {
                shoeDetails = null;
            }
            // Same non-null test as the measurement rows; shoe details get no test of their own
            // and follow the shoe size.
            if (shoeSize != null) {
                shoeSizeNonNull = 1;
            } else {
                shoeSizeNonNull = 0;
            }
            // Sets 0x40000000000000 (bit 54) when the size is present, which the shoe emptiness
            // check below tests, or bit 53 when it is absent.
            if (headerDirty != 0L) {
                if (shoeSizeNonNull != 0) {
                    dirty |= 0x40000000000000L;
                } else {
                    dirty |= 0x20000000000000L;
                }
            }
        } else {
            // No header update is pending; these defaults never reach the views, because the shoe
            // writes use the same mask 6.
            shoeSize = null;
            shoeDetails = null;
            shoeSizeNonNull = 0;
        }
        // A row counts as filled only when its value is non-empty.
        int kurthiNotEmpty;
        // Each check needs the row's "present" bit and a length above zero, with null counted as
        // length 0. Example: kurthi "38" sets bit 52 and has length 2, giving 1, while "" sets bit
        // 52 but has length 0, giving 0.
        if ((dirty & 0x10000000000000L) != 0L && (kurthi != null ? kurthi.length() : 0) > 0) {
            kurthiNotEmpty = 1;
        } else {
            kurthiNotEmpty = 0;
        }
        int pinaforeLengthNotEmpty;
        if ((dirty & 0x40L) != 0L && (pinaforeLength != null ? pinaforeLength.length() : 0) > 0) {
            pinaforeLengthNotEmpty = 1;
        } else {
            pinaforeLengthNotEmpty = 0;
        }
        int trouserLengthNotEmpty;
        // The trouser length is the only row whose "present" bit sits in dirty2.
        if ((dirty2 & 1L) != 0L && (trouserLength != null ? trouserLength.length() : 0) > 0) {
            trouserLengthNotEmpty = 1;
        } else {
            trouserLengthNotEmpty = 0;
        }
        int halfSleeveNotEmpty;
        if ((dirty & 0x40000L) != 0L && (halfSleeve != null ? halfSleeve.length() : 0) > 0) {
            halfSleeveNotEmpty = 1;
        } else {
            halfSleeveNotEmpty = 0;
        }
        int backLengthNotEmpty;
        if ((dirty & 0x10000000000L) != 0L && (backLength != null ? backLength.length() : 0) > 0) {
            backLengthNotEmpty = 1;
        } else {
            backLengthNotEmpty = 0;
        }
        int kneeLengthNotEmpty;
        if ((dirty & 0x4000000000L) != 0L && (kneeLength != null ? kneeLength.length() : 0) > 0) {
            kneeLengthNotEmpty = 1;
        } else {
            kneeLengthNotEmpty = 0;
        }
        int fullSleeveNotEmpty;
        // The mask and dirty are written in the reverse order here, which gives the same result as
        // the other checks.
        if ((0x1000000000L & dirty) != 0L && (fullSleeve != null ? fullSleeve.length() : 0) > 0) {
            fullSleeveNotEmpty = 1;
        } else {
            fullSleeveNotEmpty = 0;
        }
        int actualBottomSizeNotEmpty;
        if ((dirty & 0x4000000000000L) != 0L && (actualBottomSize != null ? actualBottomSize.length() : 0) > 0) {
            actualBottomSizeNotEmpty = 1;
        } else {
            actualBottomSizeNotEmpty = 0;
        }
        int actualTopSizeNotEmpty;
        if ((dirty & 0x4000000L) != 0L && (actualTopSize != null ? actualTopSize.length() : 0) > 0) {
            actualTopSizeNotEmpty = 1;
        } else {
            actualTopSizeNotEmpty = 0;
        }
        int waistNotEmpty;
        if ((dirty & 0x1000000L) != 0L && (waist != null ? waist.length() : 0) > 0) {
            waistNotEmpty = 1;
        } else {
            waistNotEmpty = 0;
        }
        int shoeSizeNotEmpty;
        if ((dirty & 0x40000000000000L) != 0L && (shoeSize != null ? shoeSize.length() : 0) > 0) {
            shoeSizeNotEmpty = 1;
        } else {
            shoeSizeNotEmpty = 0;
        }
        int muscleNotEmpty;
        if ((dirty & 0x400000L) != 0L && (muscle != null ? muscle.length() : 0) > 0) {
            muscleNotEmpty = 1;
        } else {
            muscleNotEmpty = 0;
        }
        int chestNotEmpty;
        if ((dirty & 0x400000000L) != 0L && (chest != null ? chest.length() : 0) > 0) {
            chestNotEmpty = 1;
        } else {
            chestNotEmpty = 0;
        }
        int skirtNotEmpty;
        if ((dirty & 0x100000000000L) != 0L && (skirt != null ? skirt.length() : 0) > 0) {
            skirtNotEmpty = 1;
        } else {
            skirtNotEmpty = 0;
        }
        // Clears the preset 1 unless the total-length "present" bit (bit 28) is set and the text
        // has at least one character.
        if ((dirty & 0x10000000L) == 0L || (totalLength != null ? totalLength.length() : 0) <= 0) {
            totalLengthNotEmpty = 0;
        }
        // Gets the same value as dataDirty, because none of the bits ORed in so far touch bits 1
        // and 4.
        long dataDirtyAgain = dirty & 5L;
        int backLengthVisibility;
        int fullSleeveVisibility;
        int kurthiVisibility;
        int kneeLengthVisibility;
        int actualTopSizeVisibility;
        int chestVisibility;
        int totalLengthVisibility;
        int halfSleeveVisibility;
        int trouserLengthVisibility;
        int muscleVisibility;
        int actualBottomSizeVisibility;
        int skirtVisibility;
        int waistVisibility;
        int pinaforeLengthVisibility;
        if (dataDirtyAgain != 0L) {
            // Makes each non-empty flag 0 whenever its non-null flag is 0, so a null value always
            // hides its row regardless of the bit tests above.
            if (pinaforeLengthNonNull == 0) {
                pinaforeLengthNotEmpty = 0;
            }
            if (halfSleeveNonNull == 0) {
                halfSleeveNotEmpty = 0;
            }
            if (muscleNonNull == 0) {
                muscleNotEmpty = 0;
            }
            if (waistNonNull == 0) {
                waistNotEmpty = 0;
            }
            if (actualTopSizeNonNull == 0) {
                actualTopSizeNotEmpty = 0;
            }
            if (totalLengthNonNull == 0) {
                totalLengthNotEmpty = 0;
            }
            if (chestNonNull == 0) {
                chestNotEmpty = 0;
            }
            if (fullSleeveNonNull == 0) {
                fullSleeveNotEmpty = 0;
            }
            if (kneeLengthNonNull == 0) {
                kneeLengthNotEmpty = 0;
            }
            if (backLengthNonNull == 0) {
                backLengthNotEmpty = 0;
            }
            if (skirtNonNull == 0) {
                skirtNotEmpty = 0;
            }
            if (actualBottomSizeNonNull == 0) {
                actualBottomSizeNotEmpty = 0;
            }
            if (kurthiNonNull == 0) {
                kurthiNotEmpty = 0;
            }
            if (trouserLengthNonNull == 0) {
                trouserLengthNotEmpty = 0;
            }
            // As in the earlier pass, each row records its non-empty result as one of two bits in
            // the local dirty word, for example 16 or 8 for muscle and 4096 or 2048 for actual top
            // size.
            if (dataDirtyAgain != 0L) {
                dirty |= pinaforeLengthNotEmpty != 0 ? 70368744177664L : 35184372088832L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= halfSleeveNotEmpty != 0 ? 72057594037927936L : 36028797018963968L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= muscleNotEmpty != 0 ? 16L : 8L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= waistNotEmpty != 0 ? 4294967296L : 2147483648L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= actualTopSizeNotEmpty != 0 ? 4096L : 2048L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= totalLengthNotEmpty != 0 ? 1152921504606846976L : 576460752303423488L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= chestNotEmpty != 0 ? 65536L : 32768L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= fullSleeveNotEmpty != 0 ? 1024L : 512L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= kneeLengthNotEmpty != 0 ? 4398046511104L : 2199023255552L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= backLengthNotEmpty != 0 ? 256L : 128L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= skirtNotEmpty != 0 ? 16384L : 8192L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= actualBottomSizeNotEmpty != 0 ? 288230376151711744L : 144115188075855872L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= kurthiNotEmpty != 0 ? 4611686018427387904L : 2305843009213693952L;
            }
            if ((dirty & 5L) != 0L) {
                dirty |= trouserLengthNotEmpty != 0 ? 1048576L : 524288L;
            }
            // Converts each non-empty flag into a visibility: 0 (VISIBLE) when the row has text
            // and 8 (GONE) when it does not. Example: waist "82" gives 1 and then 0, while a null
            // or empty waist gives 8.
            halfSleeveVisibility = halfSleeveNotEmpty != 0 ? 0 : 8;
            muscleVisibility = muscleNotEmpty != 0 ? 0 : 8;
            waistVisibility = waistNotEmpty != 0 ? 0 : 8;
            actualTopSizeVisibility = actualTopSizeNotEmpty != 0 ? 0 : 8;
            totalLengthVisibility = totalLengthNotEmpty != 0 ? 0 : 8;
            chestVisibility = chestNotEmpty != 0 ? 0 : 8;
            skirtVisibility = skirtNotEmpty != 0 ? 0 : 8;
            actualBottomSizeVisibility = actualBottomSizeNotEmpty != 0 ? 0 : 8;
            trouserLengthVisibility = trouserLengthNotEmpty != 0 ? 0 : 8;
            pinaforeLengthVisibility = pinaforeLengthNotEmpty != 0 ? 0 : 8;
            backLengthVisibility = backLengthNotEmpty != 0 ? 0 : 8;
            fullSleeveVisibility = fullSleeveNotEmpty != 0 ? 0 : 8;
            kurthiVisibility = kurthiNotEmpty != 0 ? 0 : 8;
            kneeLengthVisibility = kneeLengthNotEmpty != 0 ? 0 : 8;
        } else {
            // These zeros act only as placeholders and are never applied, because the row writes
            // need dirty & 5, which is 0 on this path.
            backLengthVisibility = 0;
            kurthiVisibility = 0;
            totalLengthVisibility = 0;
            skirtVisibility = 0;
            trouserLengthVisibility = 0;
            actualTopSizeVisibility = 0;
            actualBottomSizeVisibility = 0;
            muscleVisibility = 0;
            fullSleeveVisibility = 0;
            chestVisibility = 0;
            pinaforeLengthVisibility = 0;
            halfSleeveVisibility = 0;
            kneeLengthVisibility = 0;
            waistVisibility = 0;
        }
        // The mask gives the same result as headerDirty, because no bit added after it overlaps
        // bits 2 and 4.
        long headerDirtyAgain = dirty & 6L;
        int noShoeSizeVisibility;
        int shoeSizeVisibility;
        if (headerDirtyAgain != 0L) {
            // Stops a null shoe size from being treated as non-empty, just as the measurement rows
            // do.
            if (shoeSizeNonNull == 0) {
                shoeSizeNotEmpty = 0;
            }
            if (headerDirtyAgain != 0L) {
                long updatedFlags;
                long extraFlag;
                // Adds two bits for each outcome, bit 30 plus bit 48 for a non-empty size and bit
                // 29 plus bit 47 otherwise.
                if (shoeSizeNotEmpty != 0) {
                    updatedFlags = dirty | 0x40000000L;
                    extraFlag = 281474976710656L;
                } else {
                    updatedFlags = dirty | 0x20000000L;
                    extraFlag = 140737488355328L;
                }
                dirty = updatedFlags | extraFlag;
            }
            // The message is hidden (8) when a size exists and shown with visible (0) otherwise.
            // Example: header null leaves shoeSize null, so the message gets 0 and the size rows
            // get 8.
            noShoeSizeVisibility = shoeSizeNotEmpty != 0 ? 8 : visible;
            shoeSizeVisibility = shoeSizeNotEmpty != 0 ? 0 : 8;
        } else {
            shoeSizeVisibility = 0;
            noShoeSizeVisibility = 0;
        }
        // Every measurement write sits behind one test, so a header-only change leaves all
        // measurement views alone.
        if ((dirty & 5L) != 0L) {
            this.actualBottomSizeLayout.setVisibility(actualBottomSizeVisibility);
            this.actualTopSizeLayout.setVisibility(actualTopSizeVisibility);
            this.backLengthLayout.setVisibility(backLengthVisibility);
            this.chestLayout.setVisibility(chestVisibility);
            this.fullSleeveLayout.setVisibility(fullSleeveVisibility);
            this.halfSleeveLayout.setVisibility(halfSleeveVisibility);
            this.kneeLengthLayout.setVisibility(kneeLengthVisibility);
            this.kurthiLayout.setVisibility(kurthiVisibility);
            this.muscleLayout.setVisibility(muscleVisibility);
            this.pinaforeLengthLayout.setVisibility(pinaforeLengthVisibility);
            this.skirtLayout.setVisibility(skirtVisibility);
            this.totalLengthLayout.setVisibility(totalLengthVisibility);
            this.trouserLengthLayout.setVisibility(trouserLengthVisibility);
            this.waistLayout.setVisibility(waistVisibility);
            // These two are set straight from the model's resolveFlag results and do not depend on
            // any row's emptiness.
            this.noDataText.setVisibility(noDataVisibility);
            this.dataLayout.setVisibility(dataVisibility);
            // Hidden rows still get their text, so their content is already current if the model
            // later makes them visible.
            TextViewBindingAdapter.setText(this.pinaforeLengthCmValueText, pinaforeLengthCm);
            TextViewBindingAdapter.setText(this.actualBottomSizeValueText, actualBottomSize);
            TextViewBindingAdapter.setText(this.actualBottomSizeCmValueText, actualBottomSizeCm);
            TextViewBindingAdapter.setText(this.actualTopSizeValueText, actualTopSize);
            TextViewBindingAdapter.setText(this.chestCmValueText, chestCm);
            TextViewBindingAdapter.setText(this.backLengthValueText, backLength);
            TextViewBindingAdapter.setText(this.headerValueText, headerValue);
            TextViewBindingAdapter.setText(this.chestValueText, chest);
            TextViewBindingAdapter.setText(this.halfSleeveCmValueText, halfSleeveCm);
            TextViewBindingAdapter.setText(this.fullSleeveValueText, fullSleeve);
            TextViewBindingAdapter.setText(this.backLengthCmValueText, backLengthCm);
            TextViewBindingAdapter.setText(this.halfSleeveValueText, halfSleeve);
            TextViewBindingAdapter.setText(this.waistCmValueText, waistCm);
            TextViewBindingAdapter.setText(this.kneeLengthValueText, kneeLength);
            TextViewBindingAdapter.setText(this.skirtCmValueText, skirtCm);
            TextViewBindingAdapter.setText(this.kurthiValueText, kurthi);
            TextViewBindingAdapter.setText(this.actualTopSizeCmValueText, actualTopSizeCm);
            TextViewBindingAdapter.setText(this.muscleValueText, muscle);
            TextViewBindingAdapter.setText(this.trouserLengthCmValueText, trouserLengthCm);
            TextViewBindingAdapter.setText(this.pinaforeLengthValueText, pinaforeLength);
            TextViewBindingAdapter.setText(this.muscleCmValueText, muscleCm);
            TextViewBindingAdapter.setText(this.skirtValueText, skirt);
            TextViewBindingAdapter.setText(this.kurthiCmValueText, kurthiCm);
            TextViewBindingAdapter.setText(this.totalLengthValueText, totalLength);
            TextViewBindingAdapter.setText(this.kneeLengthCmValueText, kneeLengthCm);
            TextViewBindingAdapter.setText(this.trouserLengthValueText, trouserLength);
            TextViewBindingAdapter.setText(this.fullSleeveCmValueText, fullSleeveCm);
            TextViewBindingAdapter.setText(this.waistValueText, waist);
        }
        // Shoe writes run on setHeader or a full pass, and a data-only change leaves them alone.
        if ((dirty & 6L) != 0L) {
            this.shoeSizeLayout.setVisibility(shoeSizeVisibility);
            this.noShoeSizeText.setVisibility(noShoeSizeVisibility);
            // The details container takes the size's visibility, so details with no size stay
            // hidden and the no-shoe-size message shows.
            this.shoeDetailsLayout.setVisibility(shoeSizeVisibility);
            TextViewBindingAdapter.setText(this.shoeDetailsValueText, shoeDetails);
            TextViewBindingAdapter.setText(this.shoeSizeValueText, shoeSize);
        }
        // Bit 4 is set only by invalidateAll, so typefaces are applied on the first pass and after
        // each later full invalidation, and not on ordinary setter updates.
        if ((dirty & 4L) != 0L) {
            // The style strings passed are "bold" for the title, the messages, the total-length
            // centimetre label and every value text, and "normal" for every other label.
            BaseLineMeasurementsActivity.applyTypeface(this.titleText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.backLengthLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.backLengthCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.halfSleeveLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.halfSleeveCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.noDataText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.fullSleeveLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.fullSleeveCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.waistLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.waistCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.kneeLengthLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.kneeLengthCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.trouserLengthLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.trouserLengthCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.headerLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.pinaforeLengthLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.pinaforeLengthCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.actualBottomSizeLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.actualBottomSizeCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.actualTopSizeLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.actualTopSizeCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.muscleLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.muscleCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.skirtLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.skirtCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.kurthiLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.kurthiCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.chestLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.totalLengthLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.totalLengthCmText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.noShoeSizeText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.shoeDetailsLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.shoeSizeLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.chestCmLabelText, "normal");
            BaseLineMeasurementsActivity.applyTypeface(this.pinaforeLengthCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.actualBottomSizeValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.actualBottomSizeCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.actualTopSizeValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.chestCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.backLengthValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.headerValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.chestValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.halfSleeveCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.fullSleeveValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.backLengthCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.halfSleeveValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.waistCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.kneeLengthValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.skirtCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.kurthiValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.actualTopSizeCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.muscleValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.trouserLengthCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.pinaforeLengthValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.shoeDetailsValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.shoeSizeValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.muscleCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.skirtValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.kurthiCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.totalLengthValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.kneeLengthCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.trouserLengthValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.fullSleeveCmValueText, "bold");
            BaseLineMeasurementsActivity.applyTypeface(this.waistValueText, "bold");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both words are read under the lock that the setters and executeBindings hold, so
            // neither is seen partway through an update.
            if (this.dirtyFlags != 0) {
                return true;
            }
            if (this.dirtyFlags2 != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks the whole screen for refresh, models and typefaces included, and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly the full-pass bit and wipes any other pending bits, because bit 4
            // matches both section masks and so already covers a pending data or header change.
            this.dirtyFlags = 4;
            this.dirtyFlags2 = 0;
        }
        // Called outside the lock, so the flags are already set before any pass that this request
        // triggers reads them.
        requestRebind();
    }
}
