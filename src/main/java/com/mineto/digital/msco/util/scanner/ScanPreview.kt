/*
 * Pairs a scanned code string with its preview item, wrapped in a Resource.
 */
package com.mineto.digital.msco.util.scanner

import com.mineto.digital.msco.util.resource.Resource

data class ScanPreview(val code: String, val item: Resource<ScanPreviewItem>)
