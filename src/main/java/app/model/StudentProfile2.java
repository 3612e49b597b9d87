/*
 * Holds a student's profile as plain public fields, from names, class and parents to contact,
 * birth, identity and photo data, and also serves as the row for a fee due under a concession
 * offer through feeName, feeDetail, offerAmount and the shared balance field. Every accessor only
 * reads or writes its field, with no validation or conversion, so unset strings stay null and
 * numbers stay 0. The counters totalCount and currentPage sit on the same object, and nothing here
 * ties them to the data or checks that currentPage stays below totalCount.
 */
package app.model;

// Student profile model.
public class StudentProfile2 {
    public String studentName;
    public String rollNo;
    public String className;
    public String sectionName;
    public String fatherName;
    public String motherName;
    public String admissionNo;
    public String address;
    public String phone;
    public String email;
    public String dob;
    public String gender;
    public String religion;
    public String caste;
    public String bloodGroup;
    /**
     * age is stored, not computed from dob, so the two can disagree; it is 0 until setAge runs.
     */
    public int age;
    /**
     * photoUrl is kept as text; nothing here loads or checks it.
     */
    public String photoUrl;
    public String remarks;
    public String nationality;
    public String category;
    /**
     * Identity number, caste, category, nationality, remarks, roll number and section have setters
     * but no getters, so readers use the public fields.
     */
    public String aadhaarNo;

    public double getBalance() {
        return balance;
    }

    /**
     * balance is a double while offerAmount is a string, so comparing an offer with the balance
     * needs offerAmount parsed first, for example "250" becomes 250.0.
     */
    public double balance;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * totalCount defaults to 0 and changes only through setTotalCount or a direct field write.
     */
    public int totalCount;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * currentPage has a setter but no getter, so it is read through the public field.
     */
    public int currentPage ;

    public String getAdmissionNo() {
        return admissionNo;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getReligion() {
        return religion;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getDob() {
        return dob;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAge() {
        return age;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public void setAadhaarNo(String aadhaarNo) {
        this.aadhaarNo = aadhaarNo;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * Fee name, fee detail (the installment) and offer amount of a fee due under a concession
     * offer; the balance field holds its balance.
     */
    public String feeName;
    /**
     * feeDetail carries the installment text for the fee row and is independent of the profile
     * fields on the same object.
     */
    public String feeDetail;
    public String offerAmount;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeDetail() {
        return feeDetail;
    }

    public void setFeeDetail(String feeDetail) {
        this.feeDetail = feeDetail;
    }

    public String getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }
}
