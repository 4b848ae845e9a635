// Stands in for GsonFactory's FloatTypeAdapter (com.hjq.gson.factory): tolerant Float reads.
package com.hjq.gson.factory;

import java.math.BigDecimal;

public class FloatTypeAdapter extends NumberTypeAdapter<Float> {

    @Override
    Float convert(BigDecimal value) {
        return value.floatValue();
    }
}
