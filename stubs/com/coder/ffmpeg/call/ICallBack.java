// Stand-in for the ffmpeg-jni library's com.coder.ffmpeg.call.ICallBack (not served by Maven
// Central): the callback FFmpegCommand.runAsync reports to, with the members its users implement.
package com.coder.ffmpeg.call;

public interface ICallBack {
    void onStart();

    void onProgress(int percent);

    void onComplete();

    void onError(Throwable th);
}
