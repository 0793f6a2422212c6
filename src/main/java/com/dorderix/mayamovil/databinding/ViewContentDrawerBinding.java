/*
 * Gives typed access to the identified views of R.layout.view_content_drawer, by inflating that
 * layout or by wrapping a view already inflated from it. It holds forty-three views: twenty
 * containers, eighteen text views, four image views and one button. Each is kept in a final field
 * that the protected constructor sets once. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in the base class's protected
 * bind. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dorderix.mayamovil.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderix.mayamovil.R;

public abstract class ViewContentDrawerBinding extends ViewDataBinding {
    /**
     * buttonPing is the only Button among the bound views; every other field is a layout, an image
     * view or a text view.
     */
    @NonNull
    public final Button buttonPing;
    /**
     * Four containers are declared as RelativeLayout: Alimentacion, Bateria, EstadoSeguridad and
     * Status. The rest are LinearLayout, so casts or layout params applied to a container must
     * match its declared type.
     */
    @NonNull
    public final RelativeLayout containerAlimentacion;
    @NonNull
    public final RelativeLayout containerBateria;
    @NonNull
    public final LinearLayout containerCantidadVehiculos;
    @NonNull
    public final LinearLayout containerCategoria;
    @NonNull
    public final LinearLayout containerCiudad;
    @NonNull
    public final LinearLayout containerConductor;
    @NonNull
    public final LinearLayout containerEstado;
    @NonNull
    public final RelativeLayout containerEstadoSeguridad;
    @NonNull
    public final LinearLayout containerGeocerca;
    @NonNull
    public final LinearLayout containerIgnicion;
    @NonNull
    public final LinearLayout containerLastPosition;
    @NonNull
    public final LinearLayout containerLatlon;
    /**
     * containerLoader is the only container with no text view field of the same suffix.
     * containerPing has buttonPing in that place instead.
     */
    @NonNull
    public final LinearLayout containerLoader;
    @NonNull
    public final LinearLayout containerOdometro;
    @NonNull
    public final LinearLayout containerPing;
    @NonNull
    public final LinearLayout containerSerialNumber;
    @NonNull
    public final RelativeLayout containerStatus;
    @NonNull
    public final LinearLayout containerTipoVehiculo;
    @NonNull
    public final LinearLayout containerVehiculos;
    @NonNull
    public final LinearLayout containerVelocidad;
    @NonNull
    public final ImageView imageviewAlimentacion;
    @NonNull
    public final ImageView imageviewBateria;
    /**
     * The indicator fields are named SecStatusIndicator and StatusIndicator, not after the
     * EstadoSeguridad and Status suffixes their containers use.
     */
    @NonNull
    public final ImageView imageviewSecStatusIndicator;
    @NonNull
    public final ImageView imageviewStatusIndicator;
    @NonNull
    public final TextView textviewAlimentacion;
    @NonNull
    public final TextView textviewBateria;
    @NonNull
    public final TextView textviewCantidadVehiculos;
    @NonNull
    public final TextView textviewCategoria;
    @NonNull
    public final TextView textviewCiudad;
    @NonNull
    public final TextView textviewConductor;
    @NonNull
    public final TextView textviewEstado;
    @NonNull
    public final TextView textviewEstadoSeguridad;
    @NonNull
    public final TextView textviewGeocerca;
    @NonNull
    public final TextView textviewIgnicion;
    @NonNull
    public final TextView textviewLastPosition;
    /**
     * The spellings differ here: the field is textviewLatLon, but the container is
     * containerLatlon.
     */
    @NonNull
    public final TextView textviewLatLon;
    @NonNull
    public final TextView textviewOdometro;
    @NonNull
    public final TextView textviewSerialNumber;
    @NonNull
    public final TextView textviewStatus;
    @NonNull
    public final TextView textviewTipoVehiculo;
    @NonNull
    public final TextView textviewVehiculos;
    @NonNull
    public final TextView textviewVelocidad;

    /**
     * Takes all forty-three views by position, in alphabetical order of field name. That order
     * puts the button first, then the containers, the image views and the text views. Many
     * parameters share a type, so a swapped argument still compiles and fills the wrong field. The
     * subclass's index list must therefore follow this exact order.
     */
    protected ViewContentDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonPing, RelativeLayout containerAlimentacion, RelativeLayout containerBateria, LinearLayout containerCantidadVehiculos, LinearLayout containerCategoria, LinearLayout containerCiudad, LinearLayout containerConductor, LinearLayout containerEstado, RelativeLayout containerEstadoSeguridad, LinearLayout containerGeocerca, LinearLayout containerIgnicion, LinearLayout containerLastPosition, LinearLayout containerLatlon, LinearLayout containerLoader, LinearLayout containerOdometro, LinearLayout containerPing, LinearLayout containerSerialNumber, RelativeLayout containerStatus, LinearLayout containerTipoVehiculo, LinearLayout containerVehiculos, LinearLayout containerVelocidad, ImageView imageviewAlimentacion, ImageView imageviewBateria, ImageView imageviewSecStatusIndicator, ImageView imageviewStatusIndicator, TextView textviewAlimentacion, TextView textviewBateria, TextView textviewCantidadVehiculos, TextView textviewCategoria, TextView textviewCiudad, TextView textviewConductor, TextView textviewEstado, TextView textviewEstadoSeguridad, TextView textviewGeocerca, TextView textviewIgnicion, TextView textviewLastPosition, TextView textviewLatLon, TextView textviewOdometro, TextView textviewSerialNumber, TextView textviewStatus, TextView textviewTipoVehiculo, TextView textviewVehiculos, TextView textviewVelocidad) {
        // The subclass passes 0 for _localFieldCount, so the base class tracks no observable
        // fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPing = buttonPing;
        this.containerAlimentacion = containerAlimentacion;
        this.containerBateria = containerBateria;
        this.containerCantidadVehiculos = containerCantidadVehiculos;
        this.containerCategoria = containerCategoria;
        this.containerCiudad = containerCiudad;
        this.containerConductor = containerConductor;
        this.containerEstado = containerEstado;
        this.containerEstadoSeguridad = containerEstadoSeguridad;
        this.containerGeocerca = containerGeocerca;
        this.containerIgnicion = containerIgnicion;
        this.containerLastPosition = containerLastPosition;
        this.containerLatlon = containerLatlon;
        this.containerLoader = containerLoader;
        this.containerOdometro = containerOdometro;
        this.containerPing = containerPing;
        this.containerSerialNumber = containerSerialNumber;
        this.containerStatus = containerStatus;
        this.containerTipoVehiculo = containerTipoVehiculo;
        this.containerVehiculos = containerVehiculos;
        this.containerVelocidad = containerVelocidad;
        this.imageviewAlimentacion = imageviewAlimentacion;
        this.imageviewBateria = imageviewBateria;
        this.imageviewSecStatusIndicator = imageviewSecStatusIndicator;
        this.imageviewStatusIndicator = imageviewStatusIndicator;
        this.textviewAlimentacion = textviewAlimentacion;
        this.textviewBateria = textviewBateria;
        this.textviewCantidadVehiculos = textviewCantidadVehiculos;
        this.textviewCategoria = textviewCategoria;
        this.textviewCiudad = textviewCiudad;
        this.textviewConductor = textviewConductor;
        this.textviewEstado = textviewEstado;
        this.textviewEstadoSeguridad = textviewEstadoSeguridad;
        this.textviewGeocerca = textviewGeocerca;
        this.textviewIgnicion = textviewIgnicion;
        this.textviewLastPosition = textviewLastPosition;
        this.textviewLatLon = textviewLatLon;
        this.textviewOdometro = textviewOdometro;
        this.textviewSerialNumber = textviewSerialNumber;
        this.textviewStatus = textviewStatus;
        this.textviewTipoVehiculo = textviewTipoVehiculo;
        this.textviewVehiculos = textviewVehiculos;
        this.textviewVelocidad = textviewVelocidad;
    }

    /**
     * With attachToRoot false, root only lends layout params; with true, the inflated drawer
     * content is also added to root.
     */
    @NonNull
    public static ViewContentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewContentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewContentDrawerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_content_drawer, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the drawer content has no layout params until it is added to a
     * container.
     */
    @NonNull
    public static ViewContentDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewContentDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewContentDrawerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_content_drawer, (ViewGroup)null, false, bindingComponent);
    }

    /**
     * The view must come from view_content_drawer, because the layout id passed along decides
     * which binding type is built.
     */
    public static ViewContentDrawerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewContentDrawerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast succeeds only if the base bind built a ViewContentDrawerBinding for this layout
        // id.
        return (ViewContentDrawerBinding)bind(bindingComponent, view, R.layout.view_content_drawer);
    }
}
