/*
 * Declares the backend endpoints the app calls through Retrofit. Every path is relative, so it
 * resolves against the base URL the Retrofit instance is built with. Most calls post a
 * RequestObject as the body and return an RxJava Observable of ResultResponse. The response is
 * typed with an entity only where a screen reads a payload back, such as the chapter details,
 * catalogue, evaluation and test endpoints. API_URL is the web front end that the web activities
 * load, with hash routes appended to it.
 */
package com.demo.hdks.rx;

import com.demo.hdks.entity.CatalogueMuneObject;
import com.demo.hdks.entity.ClassEvaluateObject;
import com.demo.hdks.entity.ClassIntroObject;
import com.demo.hdks.entity.OnlineTestObject;
import com.demo.hdks.entity.RequestObject;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    //API_Service
    String API_SERVICE = "http://backend.example/";

    //API_URL
    String API_URL = API_SERVICE + "static/index.html";

    //上传图片
    @Multipart
    @POST("sqApi/account/updateImgAndroid")
    Observable<ResultResponse> updateImg(@Part MultipartBody.Part body, @Part MultipartBody.Part userid);

    //上传图片
    @POST("sqApi/account/updateImg")
    Observable<ResultResponse> updateImg(@Body RequestObject body);

    //章节详情
    @POST("sqApi/courseMenu/courseDetails")
    Observable<ResultResponse<ClassIntroObject>> classIntro(@Body RequestObject body);

    //章节目录
    @POST("sqApi/course/coursemenuDetails")
    Observable<ResultResponse<ArrayList<CatalogueMuneObject>>> classCatalogue(@Body RequestObject body);

    //章节评价
    @POST("sqApi/courseMenu/commentDetails")
    Observable<ResultResponse<ClassEvaluateObject>> classEvaluate(@Body RequestObject body);

    //随堂测试
    @POST("sqApi/examManagement/getPaperQuestions")
    Observable<ResultResponse<OnlineTestObject>> lineTest(@Body RequestObject body);

    //提交章节评价
    @POST("sqApi/comment/receivecomment")
    Observable<ResultResponse> addEvaluate(@Body RequestObject body);

    //更新观看记录
    @POST("sqApi/courseRecord/updateWatchinghistory")
    Observable<ResultResponse> updateVideo(@Body RequestObject body);

    //更新完成的答案
    @POST("sqApi/answer/receiveformalanswer")
    Observable<ResultResponse> updateAnswer(@Body RequestObject body);

    //收藏
    @POST("sqApi/collect/add")
    Observable<ResultResponse> addCollect(@Body RequestObject body);

    //取消收藏
    @POST("sqApi/collect/cancel")
    Observable<ResultResponse> cancelCollect(@Body RequestObject body);

    /**
     * Counterpart of saveJPush below; it returns the raw ResultResponse, so callers get no typed
     * payload back.
     */
    @POST("sqApi/account/outpushid")
    Observable<ResultResponse> removeJPush(@Body RequestObject body);

    /**
     * Sends a push registration id to be stored for a user; removeJPush undoes it.
     */
    @POST("sqApi/account/savepushid")
    Observable<ResultResponse> saveJPush(@Body RequestObject body);

    //下载文件
    @GET
    Call<ResponseBody> loadFile(@Url String fileUrl);


}
