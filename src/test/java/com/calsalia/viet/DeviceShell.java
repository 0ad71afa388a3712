/*
 * Runs the app under Robolectric as one long JUnit test and drives it from standard input, one
 * command a line. Each line is split into a command word and up to two arguments and dispatched to
 * a Device call, after which the screen text is printed. A toast count carried across the loop
 * prints only the toasts shown since the previous command. A failing command prints its error and
 * the loop reads on. main runs the test through JUnitCore, so the shell can also be started as a
 * program.
 */
package com.calsalia.viet;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import com.calsalia.viet.ui.detail.Posts;

import contacts.ContactsProvider;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app on its host and takes typed commands, one a line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceShell {
    /**
     * Printed at start-up and again for any unknown command word.
     */
    private static final String HELP = "screen | click ID|TEXT | type ID TEXT | pick LIST ROW | swipe PAGER PAGE | back | drawer"
            + " | scroll LIST ROW | wheel ID ROWS | tap LIST ROW ID | pull ID | submit ID | cell TEXT | answer FILE | location LAT LNG | contact NAME PHONE"
            + " | code PHONE | deal PRICE SHIPPING TITLE | marker N | date YYYY-MM-DD | location off"
            + " | turn | wait [MS] | shot FILE.png | quit";

    public static void main(String[] args) {
        // The exit status is 0 only when JUnit reports the test as successful.
        System.exit(new JUnitCore().run(DeviceShell.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Intent extras = new Intent();
        // Boolean.getBoolean reads a system property, so starting with -DshowControl=true adds the
        // mIsShowControl extra to the launch intent.
        if (Boolean.getBoolean("showControl")) {
            extras.putExtra("mIsShowControl", true);
        }
        // settle takes milliseconds, as the wait command's MS argument shows; 2000 lets the
        // start-up run before the first screen is printed.
        Device device = Device.start(extras).settle(2000);
        System.out.println("server " + Device.server().url() + "\n" + HELP + "\n" + device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // This is the baseline, so toasts shown during start-up are never printed.
        int toasts = ShadowToast.shownToastCount();
        for (String line; (line = in.readLine()) != null; ) {
            // The limit of 3 keeps the rest of the line, spaces included, in word[2]: "type
            // txtTitle Red bike" gives ["type", "txtTitle", "Red bike"].
            String[] word = line.trim().split("\\s+", 3);
            try {
                switch (word[0]) {
                    // A blank line trims to "" and splits to [""], so it is skipped without
                    // printing the screen.
                    case "": continue;
                    case "quit": return;
                    case "screen": break;
                    // Taking the trimmed line after "click " keeps spaces inside the target, so
                    // "click Nhà hàng" clicks "Nhà hàng".
                    case "click": device.click(line.trim().substring(6)); break;
                    // A missing text argument types the empty string.
                    case "type": device.type(word[1], word.length > 2 ? word[2] : ""); break;
                    case "pick": device.pick(word[1], Integer.parseInt(word[2])); break;
                    case "swipe": device.swipe(word[1], Integer.parseInt(word[2])); break;
                    case "back": device.back(); break;
                    case "scroll": device.scroll(word[1], Integer.parseInt(word[2])); break;
                    case "wheel": device.wheel(word[1], Integer.parseInt(word[2])); break;
                    // word[2] holds "ROW ID", so "tap list 2 btnX" splits it into row 2 and id
                    // btnX.
                    case "tap": device.clickIn(word[1], Integer.parseInt(word[2].split(" ")[0]), word[2].split(" ")[1]); break;
                    case "pull": device.pull(word[1]); break;
                    case "submit": device.submit(word[1]); break;
                    case "cell": device.pickCell(line.trim().substring(5)); break;
                    case "drawer": device.drawer(); break;
                    case "answer": device.answer(new File(word[1])); break;
                    // "location off" calls the static locationOff; any other first argument is
                    // read as a latitude followed by a longitude.
                    case "location": if (word[1].equals("off")) Device.locationOff(); else device.location(Double.parseDouble(word[1]), Double.parseDouble(word[2])); break;
                    case "date": device.date(java.time.LocalDate.parse(word[1])); break;
                    case "contact": ContactsProvider.add(word[1], word[2]); break;
                    // Splitting word[2] with a limit of 2 keeps spaces in the title: "deal 120 5.5
                    // Red bike" gives price 120, shipping 5.5 and title "Red bike".
                    case "deal": deal(Long.parseLong(word[1]), Double.parseDouble(word[2].split(" ", 2)[0]), word[2].split(" ", 2)[1]); break;
                    // code, shot and unknown commands use continue, so they print their own line
                    // and no screen.
                    case "code": System.out.println("code " + Device.server().codeFor(word[1]) + "\n"); continue;
                    case "marker": device.marker(Integer.parseInt(word[1])); break;
                    case "turn": device.turn(); break;
                    // Without an argument the wait is 1500 ms.
                    case "wait": device.settle(word.length > 1 ? Long.parseLong(word[1]) : 1500); break;
                    case "shot": device.shot(new File(word[1])); System.out.println("saved " + word[1]); continue;
                    default: System.out.println(HELP); continue;
                }
                System.out.println(device.screen());
                // Only a count above the last one seen means a new toast, and only the latest
                // toast's text is printed.
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("[toast] " + ShadowToast.getTextOfLatestToast() + "\n");
                }
            } catch (Exception | AssertionError e) {
                System.out.println("! " + e);
            }
        }
    }

    /** The signed-in user's deal, on sale as the server's back office puts one (no request of the app does). */
    private static void deal(long price, double shipping, String title) {
        Posts.post(7, 0, title, title, null);
        // The new post's id is found as the newest post of the signed-in user, so this lookup must
        // run after the post is created.
        Device.server().offer(Posts.newestOf(VietApplication.getInstance().getUser().getId()).getId(), price, shipping);
    }
}
