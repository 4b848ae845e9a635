// Stands in for GsonFactory's DoubleTypeAdapter (com.hjq.gson.factory): tolerant Double reads.
package com.hjq.gson.factory;

import java.math.BigDecimal;

public class DoubleTypeAdapter extends NumberTypeAdapter<Double> {

    @Override
    Double convert(BigDecimal value) {
        return value.doubleValue();
    }
}
