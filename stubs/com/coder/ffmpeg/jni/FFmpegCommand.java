// Stand-in for the ffmpeg-jni library's com.coder.ffmpeg.jni.FFmpegCommand (not served by Maven
// Central). runAsync hands the command to Debian's ffmpeg binary; the array's first element stands
// for the program's name, as argv[0] does, so the binary's own path takes its place. Progress is
// read from ffmpeg's own "time=" output against the input's "Duration:"; onStart, onProgress and
// then onComplete or onError reach the callback on the main looper. The output file is real.
package com.coder.ffmpeg.jni;

import android.os.Handler;
import android.os.Looper;

import com.coder.ffmpeg.call.ICallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCommand {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static void runAsync(final String[] cmd, final ICallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<String> argv = new ArrayList<>();
        argv.add("ffmpeg");
        argv.addAll(Arrays.asList(cmd).subList(1, cmd.length));
        main.post(callBack::onStart);
        new Thread(() -> {
            double total = 0;
            int last = -1;
            StringBuilder log = new StringBuilder();
            try {
                Process p = new ProcessBuilder(argv).redirectErrorStream(true).start();
                p.getOutputStream().close();
                BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                // ffmpeg ends its progress lines with '\r', so both line ends split the output.
                StringBuilder part = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        part.append((char) c);
                        continue;
                    }
                    line = part.toString();
                    part.setLength(0);
                    log.append(line).append('\n');
                    Matcher d = DURATION.matcher(line);
                    if (total == 0 && d.find()) {
                        total = seconds(d);
                    }
                    Matcher t = TIME.matcher(line);
                    if (total > 0 && t.find()) {
                        final int percent = (int) Math.min(100, seconds(t) * 100 / total);
                        if (percent != last) {
                            last = percent;
                            main.post(() -> callBack.onProgress(percent));
                        }
                    }
                }
                int code = p.waitFor();
                if (code == 0) {
                    main.post(callBack::onComplete);
                } else {
                    final String message = "ffmpeg exited with " + code + "\n" + log;
                    main.post(() -> callBack.onError(new IOException(message)));
                }
            } catch (IOException | InterruptedException e) {
                main.post(() -> callBack.onError(e));
            }
        }, "ffmpeg").start();
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
    }
}
