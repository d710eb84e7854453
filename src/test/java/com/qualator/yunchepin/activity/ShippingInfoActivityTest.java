/*
 * Checks the sender form opened from the mine tab for a new account. Saving with a phone but no
 * name shows a prompt, stores nothing and keeps the screen open. Once a name is typed, saving
 * stores the name and phone in the shared stub store and finishes the screen.
 */
package com.qualator.yunchepin.activity;

import static com.qualator.yunchepin.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualator.yunchepin.Backend;
import com.qualator.yunchepin.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The sender printed on drop-shipped parcels, set from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ShippingInfoActivityTest {

    private static Store store;

    @BeforeClass
    public static void backend() {
        store = Backend.start().store();
    }

    @Test
    public void theSenderIsSavedAndANameIsRequired() {
        String phone = newUser();
        ShippingInfoActivity shipping = fromMine(null, R.id.lay_definition, ShippingInfoActivity.class);
        type(shipping, R.id.et_phone, "0571-86001234");
        tap(shipping.findViewById(R.id.tv_save));
        assertEquals("请输入发货人", ShadowToast.getTextOfLatestToast());
        // The store returns null while the account has no sender, so this confirms the refused
        // save reached nothing.
        assertNull(store.deliverInfo(phone));
        assertFalse(shipping.isFinishing());
        type(shipping, R.id.et_name, "云仓发货");
        tap(shipping.findViewById(R.id.tv_save));
        // The store reports the sender as the name and the phone joined by a single space.
        assertEquals("云仓发货 0571-86001234", store.deliverInfo(phone));
        assertTrue(shipping.isFinishing());
    }
}
