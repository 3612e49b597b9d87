/*
 * A plain mutable holder for one address entry, with region, country, zip, state, city and notes,
 * plus an index and a count. It has no JSON annotations, so values are set through the setters or
 * the public fields. index and count start at 0 and the strings start at null until they are set.
 */
package app.model;

public class StudentAddressForm {
    public String address;
    public String region;
    public String country;
    public String zip;
    public String state;
    public String city;
    public String notes;
    /**
     * index and count have setters and getters, but nothing here ties them together or checks
     * their range.
     */
    public int index;
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion(){return region;}

    public void setCountry(String country){this.country = country;}

    public String getCountry(){return country;}

    public void setZip(String zip){
        this.zip = zip;
    }

    public String getZip(){ return zip; }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
    public int getIndex() {
        return index;
    }



}
