package com.OBRERIO.traderonline.data.model.elastic;

import com.OBRERIO.traderonline.data.model.VehicleModel;

import org.parceler.Parcel;

/**
 * A listing as the listings search (Elasticsearch) service returns it. It has the fields of
 * {@link VehicleModel} and is used wherever a VehicleModel is (saved, shown, passed on), plus the
 * search relevance score of the hit.
 */
@Parcel
public class ElasticVehicleModel extends VehicleModel {
    /** The search engine's score for this hit; 0 when the results were sorted otherwise. */
    double score;

    public ElasticVehicleModel() {
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
