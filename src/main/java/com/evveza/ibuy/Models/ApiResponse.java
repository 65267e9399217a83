/*
 * Single envelope for server replies: one class carries every payload shape the client may
 * receive, from token, user and error lists to bale, grade, dispatch, contract, bank and statement
 * data. Any one reply fills only some fields. The rest stay null, or false for success, so callers
 * must pick the getter that matches their request and null-check its result. The data element is
 * kept as untyped JSON and read through getDataJson for replies whose shape has no declared field.
 */
package com.evveza.ibuy.Models;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class ApiResponse {
    Bank bank;
    /**
     * Boxed numbers and strings stay null when not set, which lets callers tell a missing value
     * from 0 or an empty string.
     */
    String status = null;
    String growerId = null;
    Double grossWeight = null;
    Double netWeight = null;
    Double unitPrice = null;
    Double totalPrice = null;
    String growerName = null;
    String governmentId = null;
    String statementDate = null;
    Integer baleCount = null;
    Double totalNetWeight = null;
    Double totalValue = null;
    /**
     * The statement and bale-detail fields have getters but no setters, so only code in this
     * package or reflective JSON mapping such as Gson's can fill them.
     */
    ArrayList<StatementBale> statementBales;
    BaleDetails baleDetails;
    SeasonSummary seasonSummary;
    /**
     * payableUsd and payableZmw are independent values; nothing in this class converts between
     * them or totals them.
     */
    Double payableUsd = null;
    Double payableZmw = null;
    String season = null;
    String printedAt = null;
    ActiveSeason activeSeason = null;
    String message;
    String code = null;
    // Loose data field, read via getDataJson() rather than declared fields.
    JsonElement data = null;
    String token;
    /**
     * Primitive boolean, so unlike the boxed fields it reads false whenever it has not been set.
     */
    boolean success;
    User user;
    FloorBooking floorBooking;
    ArrayList<FloorBooking> bookings;
    Bale bale;
    ArrayList<Bale> bales;
    Grade grade;
    ArrayList<Grade> grades;
    Dispatch dispatch;
    ArrayList<Dispatch> dispatches;
    BaleDispatch baleDispatch;
    ArrayList<BaleDispatch> baleDispatches;
    ArrayList<BaleTagsRequest> baleTagRequests;
    ArrayList<Input> inputs;
    Input input;
    /**
     * Entries are typed only as Object, so callers must check each entry's runtime type before
     * using it.
     */
    List<Object> errors;
    Crop crop;
    ArrayList<Crop> crops;
    Contract contract;
    ArrayList<Contract> contracts;
    ArrayList<Bank> banks;
    ArrayList<PanDetails> pans;
    ArrayList<Grower> growers;
    ArrayList<Club> clubs;
    AppVersion appVersion;

    /**
     * Sets only these five fields; every other field keeps its null or false default until a
     * setter or direct package access fills it.
     */
    public ApiResponse(String message, String token, boolean success, User user, List<Object> errors) {
        this.message = message;
        this.token = token;
        this.success = success;
        this.user = user;
        this.errors = errors;
    }

    // Getter and setter for bank
    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    // Getter and setter for crop
    public Crop getCrop() {
        return crop;
    }

    public void setCrop(Crop crop) {
        this.crop = crop;
    }

    // Getter and setter for contract
    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public ArrayList<Crop> getCrops() {
        return crops;
    }

    public void setCrops(ArrayList<Crop> crops) {
        this.crops = crops;
    }

    public ArrayList<Contract> getContracts() {
        return contracts;
    }

    public void setContracts(ArrayList<Contract> contracts) {
        this.contracts = contracts;
    }

    public ArrayList<Bank> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<Bank> banks) {
        this.banks = banks;
    }

    public ArrayList<PanDetails> getPans() {
        return pans;
    }

    public void setPans(ArrayList<PanDetails> pans) {
        this.pans = pans;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public ArrayList<Grower> getGrowers() {
        return growers;
    }

    public void setGrowers(ArrayList<Grower> growers) {
        this.growers = growers;
    }

    public ArrayList<Club> getClubs() {
        return clubs;
    }

    public void setClubs(ArrayList<Club> clubs) {
        this.clubs = clubs;
    }

    /**
     * Returns the stored element itself, not a copy, so changes made through it show in this
     * response. It may be null or any JSON kind (object, array, primitive or JSON null), and
     * callers must check which before reading.
     */
    public JsonElement getDataJson() {
        return data;
    }

    public String getGrowerId() {
        return growerId;
    }

    public void setGrowerId(String growerId) {
        this.growerId = growerId;
    }

    public Double getGrossWeight() {
        return grossWeight;
    }

    public Double getNetWeight() {
        return netWeight;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getGrowerName() {
        return growerName;
    }

    public String getGovernmentId() {
        return governmentId;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public Integer getBaleCount() {
        return baleCount;
    }

    public Double getTotalNetWeight() {
        return totalNetWeight;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    public ArrayList<StatementBale> getStatementBales() {
        return statementBales;
    }

    public BaleDetails getBaleDetails() {
        return baleDetails;
    }

    public Double getPayableUsd() {
        return payableUsd;
    }

    public Double getPayableZmw() {
        return payableZmw;
    }

    public String getSeason() {
        return season;
    }

    public ActiveSeason getActiveSeason() {
        return activeSeason;
    }

    public String getPrintedAt() {
        return printedAt;
    }

    public SeasonSummary getSeasonSummary() {
        return seasonSummary;
    }

    /**
     * status is a free string kept apart from success; neither is derived from the other.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Input getInput() {
        return input;
    }

    public void setInput(Input input) {
        this.input = input;
    }

    public ArrayList<Input> getInputs() {
        return inputs;
    }

    public void setInputs(ArrayList<Input> inputs) {
        this.inputs = inputs;
    }

    public String getMessage() {
        return message;
    }

    /**
     * code has a getter but no setter, unlike message, so it only holds what was mapped in.
     */
    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Returns the list itself, so edits made by the caller change this response.
     */
    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public FloorBooking getFloorBooking() {
        return floorBooking;
    }

    /**
     * List getters return the stored lists, which stay null unless filled; a null list and an
     * empty one are different cases for callers.
     */
    public ArrayList<FloorBooking> getBookings() {
        return bookings;
    }

    public Bale getBale() {
        return bale;
    }

    public ArrayList<Bale> getBales() {
        return bales;
    }

    public Grade getGrade() {
        return grade;
    }

    public ArrayList<Grade> getGrades() {
        return grades;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public ArrayList<Dispatch> getDispatches() {
        return dispatches;
    }

    public BaleDispatch getBaleDispatch() {
        return baleDispatch;
    }

    public ArrayList<BaleDispatch> getBaleDispatches() {
        return baleDispatches;
    }

    /**
     * One of the few list fields with a setter, so this list can also be assigned on the client
     * side.
     */
    public ArrayList<BaleTagsRequest> getBaleTagRequests() {
        return baleTagRequests;
    }

    public void setBaleTagRequests(ArrayList<BaleTagsRequest> baleTagRequests) {
        this.baleTagRequests = baleTagRequests;
    }
}
