/*
 * Holds one student's physical measurements as numbers: roll number, student id, name and class,
 * height in cm, weight in kg, chest in cm, two BMI values, vision for each eye and a dental score.
 * Each setter stores its argument unchanged, and nothing here derives one value from another or
 * checks units.
 */
package app.model;

public class Measurements {
    public int rollNo;
    public int studentId;
    public String studentName;
    public String className;
    public double heightCm;
    public double weightKg;
    public double chestCm;
    /**
     * BmiScore and bmi are independent fields, and neither is computed from height and weight
     * here. For example, 150 cm and 45 kg give 45 / 1.5² = 20.0 only if a caller works that out
     * and calls setBmi.
     */
    public double bmiScore;
    public double visionLeft;
    public double visionRight;
    /**
     * The dental score is an int while the vision values are doubles, so a fractional vision
     * reading is kept but a dental score is not.
     */
    public int dentalScore;
    public double bmi;

    public int getStudentId() {
        return studentId;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getRollNo() {
        return rollNo;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setHeightCm(double heightCm) {
        this.heightCm = heightCm;
    }

    public void setRollNo(int rollNo) {
        this.rollNo = rollNo;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setWeightKg(double weightKg) {
        this.weightKg = weightKg;
    }

    public void setDentalScore(int dentalScore) {
        this.dentalScore = dentalScore;
    }

    public String getClassName() {
        return className;
    }

    public void setVisionRight(double visionRight) {
        this.visionRight = visionRight;
    }

    public double getBmi() {
        return bmi;
    }

    public void setChestCm(double chestCm) {
        this.chestCm = chestCm;
    }

    public double getVisionRight() {
        return visionRight;
    }

    public void setVisionLeft(double visionLeft) {
        this.visionLeft = visionLeft;
    }

    public int getDentalScore() {
        return dentalScore;
    }

    public void setBmiScore(double bmiScore) {
        this.bmiScore = bmiScore;
    }

    public double getChestCm() {
        return chestCm;
    }

    public double getVisionLeft() {
        return visionLeft;
    }

    public double getBmiScore() {
        return bmiScore;
    }
}
