package com.fenriria.geokrishi.partner.features.farmerLocation.screen
