/*
 * Declares the Retrofit calls of the mobile API. Each method returns a Call that the screens
 * enqueue with a callback. Every method except login passes the session token through a header
 * parameter named by A. Reads are GETs with query or path values. Writes are POSTs whose @Body
 * object the Retrofit converter serialises. File uploads are multipart POSTs. Most calls answer
 * with the shared ApiResponse envelope, and the list calls use ResponseData or their own response
 * types.
 */
package com.evveza.ibuy;

import com.evveza.ibuy.Models.*;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.*;

/**
 * The iBuy Mobile API. Paths are written {@code mobileapi/...}; {@link Api} rewrites them to
 * {@code mobileapiv2}. The token travels in the Authorization header of every call.
 */
public interface ApiInterface {
    String A = "Authorization";

    /**
     * This is the only form-encoded call, and it takes no Authorization header, so it can run
     * before the app holds any token.
     */
    @FormUrlEncoded
    @POST("mobileapi/apilogin")
    Call<ApiResponse> login(@Field("username") String username, @Field("password") String password);

    @GET("mobileapi/getdata")
    Call<ApiResponse> getData(@Header(A) String token);

    @GET("mobileapi/clubs")
    Call<ApiResponse> getClubs(@Header(A) String token);

    /**
     * Retrofit leaves a query parameter out only when it is null. An empty string is still sent,
     * as "baleID=" with no value.
     */
    @GET("mobileapi/grades")
    Call<ApiResponse> getGrades(@Query("baleID") String baleId, @Header(A) String token);

    /**
     * ResponseData wraps a typed list. The calls returning ApiResponse instead read their fields
     * out of the shared envelope.
     */
    @GET("mobileapi/inputtypes")
    Call<ResponseData<List<InputType>>> getInputTypes(@Header(A) String token);

    @GET("mobileapi/sortcodes")
    Call<ResponseData<List<SortCode>>> getSortCodes(@Header(A) String token);

    @GET("mobileapi/floors")
    Call<ResponseData<List<SalesFloor>>> getFloors(@Header(A) String token);

    @GET("mobileapi/regions")
    Call<ResponseData<List<Region>>> getRegions(@Header(A) String token);

    @GET("mobileapi/inspectiontypes")
    Call<InspectionResponse> getInspectionTypes(@Header(A) String token);

    /**
     * The int is sent as its decimal text, for example inspectionType=3.
     */
    @GET("mobileapi/inspectionquestions")
    Call<QuestionsResponse> getInspectionQuestions(@Query("inspectionType") int type, @Header(A) String token);

    @GET("mobileapi/rainfall")
    Call<ResponseData<List<Rainfall>>> getRainfall(@Header(A) String token);

    /**
     * Any of the three query values that is null is dropped from the URL, and the rest are still
     * sent.
     */
    @GET("mobileapi/boundaries")
    Call<ResponseData<List<FarmBoundary>>> getBoundaries(@Query("uid") String uid, @Query("nrc") String nrc, @Query("season") String season, @Header(A) String token);

    @POST("mobileapi/register")
    Call<ApiResponse> register(@Body User user, @Header(A) String token);

    @POST("mobileapi/crop")
    Call<ApiResponse> postCrop(@Body Crop crop, @Header(A) String token);

    @POST("mobileapi/contract")
    Call<ApiResponse> postContract(@Body Contract c, @Header(A) String token);

    @POST("mobileapi/bank")
    Call<ApiResponse> postBank(@Body Bank b, @Header(A) String token);

    @POST("mobileapi/pan")
    Call<ApiResponse> postPanDetails(@Body PanDetails p, @Header(A) String token);

    @POST("mobileapi/input")
    Call<ApiResponse> postInput(@Body Input i, @Header(A) String token);

    @POST("mobileapi/rainfall")
    Call<ApiResponse> postRainfall(@Body Rainfall r, @Header(A) String token);

    @POST("mobileapi/boundary")
    Call<ApiResponse> postBoundary(@Body FarmBoundary b, @Header(A) String token);

    @POST("mobileapi/inspection")
    Call<ApiResponse> postInspection(@Body InspectionSubmit s, @Header(A) String token);

    @Multipart
    @POST("mobileapi/inspectionphoto")
    Call<ApiResponse> postInspectionPhoto(@Part("inspectionRef") RequestBody ref, @Part("photoRef") RequestBody photoRef, @Part MultipartBody.Part file, @Header(A) String token);

    @Multipart
    @POST("mobileapi/registryfile")
    Call<ApiResponse> postRegistryFile(@Part("growerKey") RequestBody growerKey, @Part("title") RequestBody title, @Part("notes") RequestBody notes, @Part MultipartBody.Part file, @Header(A) String token);

    @GET("mobileapi/registryfiles")
    Call<ResponseData<List<RegistryFile>>> getRegistryFiles(@Query("growerKey") String growerKey, @Header(A) String token);

    @Multipart
    @POST("mobileapi/growerimage")
    Call<ApiResponse> uploadGrowerImage(@Part MultipartBody.Part image, @Header(A) String token);

    @POST("mobileapi/bale")
    Call<ApiResponse> postBale(@Body Bale bale, @Header(A) String token);

    @POST("mobileapi/reclass")
    Call<ApiResponse> postWarehouseReclass(@Body Bale bale, @Header(A) String token);

    @GET("mobileapi/baledetails")
    Call<ApiResponse> getBaleDetails(@Query("baleId") String baleId, @Header(A) String token);

    @GET("mobileapi/growerstatement")
    Call<ApiResponse> getGrowerStatement(@Query("nrc") String nrc, @Query("date") String date, @Header(A) String token);

    @GET("mobileapi/seasonstatement")
    Call<ApiResponse> getGrowerSeasonStatement(@Query("nrc") String nrc, @Header(A) String token);

    @GET("mobileapi/bookings")
    Call<ApiResponse> getBookings(@Header(A) String token);

    @POST("mobileapi/booking")
    Call<ApiResponse> postBooking(@Body FloorBooking b, @Header(A) String token);

    @GET("mobileapi/baletags")
    Call<ApiResponse> getBaleTagRequests(@Header(A) String token);

    @POST("mobileapi/baletag")
    Call<ApiResponse> postBaleTagRequest(@Body BaleTagsRequest r, @Header(A) String token);

    /**
     * This read is a POST because the filter goes in the body. BaleDispatchFragment sets only the
     * filter's ID.
     */
    @POST("mobileapi/dispatches")
    Call<ApiResponse> getDispatches(@Body Dispatch filter, @Header(A) String token);

    /**
     * BaleDispatchFragment posts one step per call: a Dispatch holding the dispatch ID and an
     * action such as "add:<bale>", "receive:<bale>", "finish" or "receive".
     */
    @POST("mobileapi/dispatch")
    Call<ApiResponse> postDispatch(@Body Dispatch d, @Header(A) String token);

    @GET("mobileapi/statistics")
    Call<DashboardResponse> getStatistics(@Header(A) String token);

    @POST("mobileapi/stafflocation")
    Call<ApiResponse> postStaffLocation(@Body TrackingRequest r, @Header(A) String token);

    /**
     * Retrofit does not depend on parameter order, so the header may come before the query.
     */
    @GET("mobileapi/stafflocations")
    Call<StaffLocationsResponse> getStaffLocations(@Header(A) String token, @Query("at") String at);

    @GET("mobileapi/myinfo")
    Call<MyInfoResponse> getMyInfo(@Header(A) String token);

    /**
     * The map is serialised as one JSON object whose keys are the map's keys.
     */
    @POST("mobileapi/myinfo")
    Call<ApiResponse> updateMyInfo(@Body Map<String, Object> payload, @Header(A) String token);

    /**
     * Retrofit URL-encodes the {resource} value before putting it into the path. hrCreate below
     * posts to the same path.
     */
    @GET("mobileapi/hr/{resource}")
    Call<HrResponse> hrList(@Path("resource") String resource, @Header(A) String token);

    @POST("mobileapi/hr/{resource}")
    Call<ApiResponse> hrCreate(@Path("resource") String resource, @Body Map<String, Object> payload, @Header(A) String token);

    @Multipart
    @POST("mobileapi/hr/upload")
    Call<UploadResponse> hrUpload(@Part MultipartBody.Part file, @Header(A) String token);
}
