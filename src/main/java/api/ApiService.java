package api;

import io.reactivex.Observable;
import model.BaseResponse;
import model.LoginResponse;
import request.ListRequest;
import request.LoginRequest;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("getList")
    Observable<BaseResponse> getList(@Body ListRequest request);

    @POST("getDetail")
    Observable<LoginResponse> getDetail(@Body LoginRequest request);

    @POST("refreshDetail")
    Observable<LoginResponse> refreshDetail(@Body LoginRequest request);
}
