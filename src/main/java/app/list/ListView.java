package app.list;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.List;

// L1: List interface that is also a KMappedMarker
public interface ListView extends List, Collection, KMappedMarker {}
