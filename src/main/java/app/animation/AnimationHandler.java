package app.animation;

import android.text.TextUtils;

import com.zzjsi.hfhgfdy65464.R;

import app.channel.Request;

import app.install.ErrorCode;

public abstract class AnimationHandler {

  /** Styleable attribute ids: freezesAnimation and loopCount. */
  public static final int[] animationAttrs = new int[] {
          R.attr.freezesAnimation,
          R.attr.loopCount
  };

  /**
   * Any non-null error stops here. onValidResult runs only for a non-null request with a
   * non-empty channelCode or bind.
   */
  public void handleResult(Request request, ErrorCode error) {
    if (error != null) {
      return;
    }
    if (request != null && !(TextUtils.isEmpty(request.channelCode) && TextUtils.isEmpty(request.bind))) {
      onValidResult(request);
    }
  }

  public abstract void onValidResult(final Request request);

  /**
   * onResult never receives null, because an empty Request is substituted.
   */
  public void handleNull(Request request, ErrorCode error) {
    onResult(request == null ? new Request() : request);
  }

  public abstract void onResult(Request request);

}
