/*
 * Holds one row of results built in code: a subject name and id, a qNo, an answer, a chosen option
 * and twenty result strings. It has no Gson annotations and no constructor, so every field starts
 * null and is filled through setters or directly. All twenty results have setters, but result4 and
 * result7 through result11 have no getter and are read through the public fields.
 */
package app.model;

/**
 * equals and hashCode are inherited from Object, so two rows holding the same strings count as
 * different in List.contains or a HashSet.
 */
public class ResultModel  {

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getQNo() {
        return qNo;
    }

    public void setQNo(String qNo) {
        this.qNo = qNo;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * subjectId is a String, not a number, so ids compare as text: 10 sorts before 9 in a plain
     * string sort.
     */
    public String subjectName;
    public String qNo;

    public String subjectId;


    public String answer;
    /**
     * result1 to result20 are independent slots; nothing records how many are filled, so a reader
     * must check each for null.
     */
    public String result1;
    public String result2;
    public String result3;
    public String result4;
    public String result5;
    public String result6;
    public String result7;
    public String result8;
    public String result9;
    public String result10;
    public String result11;
    public String result12;
    public String result13;
    public String result14;
    public String result15;
    public String result16;
    public String result17;
    public String result18;
    public String result19;
    public String result20;
    /**
     * Stored apart from answer; no method compares the two.
     */
    public String chooseOption;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getChooseOption() {
        return chooseOption;
    }

    public void setChooseOption(String chooseOption) {
        this.chooseOption = chooseOption;
    }


    public String getResult5() {
        return result5;
    }

    public void setResult5(String result5) {
        this.result5 = result5;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult11(String result11) {
        this.result11 = result11;
    }

    public String getResult3() {
        return result3;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult3(String result3) {
        this.result3 = result3;
    }

    public String getResult12() {
        return result12;
    }

    public void setResult7(String result7) {
        this.result7 = result7;
    }

    public String getResult13() {
        return result13;
    }

    public void setResult4(String result4) {
        this.result4 = result4;
    }

    public String getResult16() {
        return result16;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getResult18() {
        return result18;
    }

    public void setResult8(String result8) {
        this.result8 = result8;
    }

    public String getResult17() {
        return result17;
    }

    public void setResult12(String result12) {
        this.result12 = result12;
    }

    public String getResult14() {
        return result14;
    }

    public void setResult13(String result13) {
        this.result13 = result13;
    }

    public String getResult15() {
        return result15;
    }

    public void setResult16(String result16) {
        this.result16 = result16;
    }

    public String getResult6() {
        return result6;
    }

    public void setResult18(String result18) {
        this.result18 = result18;
    }

    public String getResult20() {
        return result20;
    }

    public void setResult17(String result17) {
        this.result17 = result17;
    }

    public String getResult19() {
        return result19;
    }

    public void setResult10(String result10) {
        this.result10 = result10;
    }

    public void setResult19(String result19) {
        this.result19 = result19;
    }

    public void setResult9(String result9) {
        this.result9 = result9;
    }

    public void setResult15(String result15) {
        this.result15 = result15;
    }

    public void setResult14(String result14) {
        this.result14 = result14;
    }

    public void setResult20(String result20) {
        this.result20 = result20;
    }

    public void setResult6(String result6) {
        this.result6 = result6;
    }

    @Override
    public String toString() {
        // Prints only subjectName, qNo, result1, answer, subjectId and chooseOption, under the
        // label ResultModelClass. With subjectName Maths, qNo 1 and the rest unset it yields
        // ResultModelClass{subjectName='Maths', qNo='1', result1='null', answer='null',
        // subjectId='null', chooseOption='null'}, so two objects that differ only in result2 to
        // result20 print the same.
        return "ResultModelClass{" +
                "subjectName='" + subjectName + '\'' +
                ", qNo='" + qNo + '\'' +
                ", result1='" + result1 + '\'' +
                ", answer='" + answer + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", chooseOption='" + chooseOption + '\'' +
                '}';
    }
}
