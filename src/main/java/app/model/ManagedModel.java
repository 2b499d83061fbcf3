package app.model;

/**
 * A model whose files the SDK downloads and updates by id; here only the type bound of
 * vision.predictor.BasePredictor.
 */
public class ManagedModel {
}
