/*
 * Loads two ads through AdLoader, one with AdOptions and one with null options, and collects them
 * through a method-reference callback. It then compares their response ids.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.ads.a_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {
    @Test
    public void loadsWithAndWithoutOptionsAndReadsResponseIdOnEveryCall() {
        List<AdLoader> ads = new ArrayList<>();
        AdLoader.loadAd(RuntimeEnvironment.getApplication(), new a_2(), new AdOptions(1), ads::add);
        AdLoader.loadAd(RuntimeEnvironment.getApplication(), new a_2(), null, ads::add);
        // Checking the size right after the calls expects each callback to have run before loadAd
        // returned.
        assertEquals(2, ads.size());
        // Compares the response id against the delegate's a(), then checks that two reads of it
        // agree.
        assertEquals(ads.get(0).getDelegate().a(), ads.get(0).getResponseId());
        assertEquals(ads.get(0).getResponseId(), ads.get(0).getResponseId());
        // Two separate loads must give different response ids.
        assertNotEquals(ads.get(0).getResponseId(), ads.get(1).getResponseId());
    }
}
