package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the GET_DiscipilineDetails answer: the incidents under "DisciplineDetails".
 */
public class DisciplineDetailResponse {

    @SerializedName("DisciplineDetails")
    @Expose
    public List<DisciplineDetail> disciplineDetails;

    /**
     * This is null when the answer lacks DisciplineDetails, and an empty list when the array is
     * empty.
     */
    public List<DisciplineDetail> getDisciplineDetails() {
        return disciplineDetails;
    }
}
