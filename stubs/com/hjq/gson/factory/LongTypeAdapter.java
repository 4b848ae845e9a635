// Stands in for GsonFactory's LongTypeAdapter (com.hjq.gson.factory): tolerant Long reads.
package com.hjq.gson.factory;

import java.math.BigDecimal;

public class LongTypeAdapter extends NumberTypeAdapter<Long> {

    @Override
    Long convert(BigDecimal value) {
        return value.longValue();
    }
}
